/*
 * Fills the two TextView fields of a PromotionViewHolder from the row view, looking each one up by
 * id as a required TextView; unbind leaves the fields set.
 */
package com.gartavik.android.packages.changepackage.view

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import io.finnmobile.R

class `PromotionPackageAdapter$PromotionViewHolder_ViewBinding`(
    holder: PromotionPackageAdapter.PromotionViewHolder,
    view: View
) : Unbinder {
    init {
        holder.promotionTitleText =
            Utils.findRequiredViewAsType(view, R.id.promotionTitleText, "field 'promotionTitleText'", TextView::class.java)
        holder.promotionEndDateText =
            Utils.findRequiredViewAsType(view, R.id.promotionEndDateText, "field 'promotionEndDateText'", TextView::class.java)
    }

    override fun unbind() {

    }
}
