/*
 * Fills each view field of an UnpaidInvoiceViewHolder by looking up its id in the source view with
 * Utils.findRequiredViewAsType. That call throws when a view is missing or has a different type,
 * and the quoted field name goes into its error message. The target must be non-null because it is
 * dereferenced with !!. unbind leaves every field as it was set.
 */
package com.gartavik.android.billing.overview.view

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class `MyBillInvoiceAdapter$UnpaidInvoiceViewHolder_ViewBinding`(
    target: MyBillInvoiceAdapter.UnpaidInvoiceViewHolder?,
    source: View?
) : Unbinder {
    init {
        target!!.rootView =
            Utils.findRequiredViewAsType(source, R.id.billing_invoice_layout, "field 'rootView'", RelativeLayout::class.java)
        // Once the !! above succeeds, target is smart-cast to non-null, so the remaining
        // assignments need no further check.
        target.cycle = Utils.findRequiredViewAsType(source, R.id.invoice_cycle, "field 'cycle'", RockyTextView::class.java)
        target.daysLeft = Utils.findRequiredViewAsType(source, R.id.invoice_days_left, "field 'daysLeft'", RockyTextView::class.java)
        target.amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'amount'", RockyAmountTextView::class.java)
        target.infoTextLayout =
            Utils.findRequiredViewAsType(source, R.id.info_text_layout, "field 'infoTextLayout'", RelativeLayout::class.java)
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", RockyTextView::class.java)
        target.leftAmount = Utils.findRequiredViewAsType(source, R.id.invoice_left_amount, "field 'leftAmount'", RockyTextView::class.java)
    }

    override fun unbind() {
    }
}
