/*
 * Binds the topic and unit text views of one section header into the holder on construction.
 */
package com.gartavik.android.topping.view

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Looks up the topic and unit views of one section header row.
 */
class `DataToppingAdapter$CallToppingViewHolder_ViewBinding`(
    holder: DataToppingAdapter.CallToppingViewHolder,
    view: View
) : Unbinder {
    init {
        // tvTopic and tvUnit must be RockyTextViews, or the lookup throws and names the field.
        holder.topic = Utils.findRequiredViewAsType(view, R.id.tvTopic, "field 'topic'", RockyTextView::class.java)
        holder.unit = Utils.findRequiredViewAsType(view, R.id.tvUnit, "field 'unit'", RockyTextView::class.java)
    }

    /**
     * Empty; the holder keeps both views.
     */
    override fun unbind() {

    }
}
