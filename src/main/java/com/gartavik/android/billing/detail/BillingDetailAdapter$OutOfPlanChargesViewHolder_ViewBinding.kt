/*
 * Fills the nine view fields of an out-of-plan-charges row holder from its inflated row, so the
 * adapter's bind code can write to them. ButterKnife.bind in the holder's constructor reaches this
 * class by name, and the constructor does all the work; unbind does nothing.
 */
package com.gartavik.android.billing.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `BillingDetailAdapter$OutOfPlanChargesViewHolder_ViewBinding`(
    target: BillingDetailAdapter.OutOfPlanChargesViewHolder,
    view: View
) : Unbinder {
    /**
     * Each Utils lookup throws if its id is missing from the row, with the quoted field name in
     * the message, and the typed variant also casts to the given class, so a layout change breaks
     * here at holder creation rather than later in binding.
     */
    init {
        target.infoText = Utils.findRequiredViewAsType(
            view,
            R.id.info_text,
            "field 'infoText'",
            RockyTextView::class.java
        )
        target.invoiceAmountLayout = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_amount_layout,
            "field 'invoiceAmountLayout'",
            LinearLayout::class.java
        )
        target.layout = Utils.findRequiredViewAsType(
            view,
            R.id.out_of_plan_charges_section,
            "field 'layout'",
            RelativeLayout::class.java
        )
        target.amount = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_amount,
            "field 'amount'",
            RockyAmountTextView::class.java
        )
        // These lines are found as plain View because the adapter only sets their visibility,
        // background, margins and height.
        target.topHorizontalLine1 =
            Utils.findRequiredView(view, R.id.top_horizontal_line_1, "field 'topHorizontalLine1'")
        target.bottomHorizontalLine1 = Utils.findRequiredView(
            view,
            R.id.bottom_horizontal_line_1,
            "field 'bottomHorizontalLine1'"
        )
        target.cycleEndText =
            Utils.findRequiredViewAsType(view, R.id.cycle_end_text, "field 'cycleEndText'", RockyTextView::class.java)
        target.cycleStartText =
            Utils.findRequiredViewAsType(view, R.id.cycle_start_text, "field 'cycleStartText'", RockyTextView::class.java)
        target.topVerticalLine =
            Utils.findRequiredView(view, R.id.top_vertical_line, "field 'topVerticalLine'")
    }

    /**
     * Leaves every field of the holder pointing at its view.
     */
    override fun unbind() {}
}
