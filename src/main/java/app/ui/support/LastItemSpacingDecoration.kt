/*
 * A RecyclerView divider decoration that can leave the final adapter item without a divider
 * offset.
 */
package app.ui.support

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(context: Context, orientation: Int, private val skipLast: Boolean) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 10 items and `skipLast` set, position 9 gets no offset and so no divider space.
        // Every other position uses the standard divider offset.
        val itemPosition = parent.getChildAdapterPosition(view)

        // No offsets for the last item when skipLast is set
        if (itemPosition == state.itemCount - 1 && skipLast) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }
}
