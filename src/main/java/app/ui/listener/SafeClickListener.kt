package app.ui.listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores clicks coming within [interval] ms of the last accepted one, so a
 * double tap does not open a screen twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
