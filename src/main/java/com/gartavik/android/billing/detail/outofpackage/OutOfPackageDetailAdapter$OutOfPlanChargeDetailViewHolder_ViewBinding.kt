/*
 * Fills the view holder's four lateinit text fields from its item view. This is the class
 * ButterKnife.bind locates by name for OutOfPlanChargeDetailViewHolder.
 * Utils.findRequiredViewAsType throws if an id is missing from the layout or its view is not a
 * RockyTextView. The quoted field description only feeds that exception's message.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class `OutOfPackageDetailAdapter$OutOfPlanChargeDetailViewHolder_ViewBinding`(
    target: OutOfPackageDetailAdapter.OutOfPlanChargeDetailViewHolder,
    source: View,
) : Unbinder {
  /**
   * All lookups run in the constructor, so the holder is fully bound as soon as this object
   * exists.
   */
  init {
    target.subItem = Utils.findRequiredViewAsType(source, R.id.sub_item, "field 'subItem'",
        RockyTextView::class.java)
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'",
        RockyTextView::class.java)
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text,
        "field 'durationText'", RockyTextView::class.java)
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'",
        RockyTextView::class.java)
  }

  // Bound views live in non-null properties, so there is nothing to clear.
  override fun unbind() {}
}
