/*
 * Sets a PromotionViewHolder's two TextView fields by looking up their ids in the row view, and
 * fails if either view is missing or is not a TextView.
 */
package com.gartavik.android.promotion

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import io.finnmobile.R

class `PromotionPackageAdapter$PromotionViewHolder_ViewBinding`(
    target: PromotionPackageAdapter.PromotionViewHolder,
    source: View
): Unbinder {
    init {
        target.promotionTitleText = Utils.findRequiredViewAsType(source, R.id.promotionTitleText, "field 'promotionTitleText'", TextView::class.java)
        target.promotionEndDateText = Utils.findRequiredViewAsType(source, R.id.promotionEndDateText, "field 'promotionEndDateText'", TextView::class.java)
    }

    /**
     * Leaves the holder's fields in place.
     */
    override fun unbind() {
    }
}
