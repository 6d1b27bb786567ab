/*
 * Fills the holder's two text fields, whose names match their view ids exactly.
 */
package com.gartavik.android.packages.detail

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Looks up the label and value views of one package detail row when created.
 */
class `PackageDetailAdapter$PackageDetailViewHolder_ViewBinding`(
    holder: PackageDetailAdapter.PackageDetailViewHolder,
    view: View
) : Unbinder {
    init {
        // The quoted field name only appears in the exception thrown when the id is absent or the
        // view is not a RockyTextView.
        holder.packageDetailLabelTextView =
            Utils.findRequiredViewAsType(view, R.id.packageDetailLabelTextView, "field 'packageDetailLabelTextView'", RockyTextView::class.java)
        holder.packageDetailValueTextView =
            Utils.findRequiredViewAsType(view, R.id.packageDetailValueTextView, "field 'packageDetailValueTextView'", RockyTextView::class.java)
    }

    /**
     * Nothing to release; the fields stay set.
     */
    override fun unbind() {

    }
}
