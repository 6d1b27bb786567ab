/*
 * Pull-to-refresh layout whose child-scroll check is replaced by a flag that the caller sets.
 * While the flag is false, which is its default, the refresh gesture may start whatever the
 * child's scroll position is; setCanScrollUp(true) blocks it.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RockySwipeRefreshLayout : SwipeRefreshLayout {
    private var canScrollUp = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    override fun canChildScrollUp(): Boolean {
        return canScrollUp
    }

    fun setCanScrollUp(canScrollUp: Boolean) {
        this.canScrollUp = canScrollUp
    }
}
