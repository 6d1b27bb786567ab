/*
 * Fills the fifteen view fields of an unpaid-invoice row holder from item_billing_invoice_unpaid
 * at construction, reached through ButterKnife.bind in UnpaidInvoiceViewHolder's init. Beyond the
 * timeline views shared with the other rows, it binds daysLeft for the due text and colour, and
 * infoTextLayout with infoText for the invoice number, which the adapter shows or hides as one
 * block. unbind is empty, so the fields stay set.
 */
package com.gartavik.android.billing.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `BillingDetailAdapter$UnpaidInvoiceViewHolder_ViewBinding`(
    target: BillingDetailAdapter.UnpaidInvoiceViewHolder,
    view: View
) : Unbinder {
    /**
     * Lookups run in order, and the first id missing from the unpaid layout throws with the quoted
     * field name.
     */
    init {
        target.invoiceAmountLayout = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_amount_layout,
            "field 'invoiceAmountLayout'",
            LinearLayout::class.java
        )
        // Unlike the paid and payment rows, invoiceLayout comes from invoice_layout and is a
        // RelativeLayout; the adapter changes only its layoutParams.height.
        target.invoiceLayout = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_layout,
            "field 'invoiceLayout'",
            RelativeLayout::class.java
        )
        target.layout = Utils.findRequiredViewAsType(
            view,
            R.id.billing_invoice_layout,
            "field 'layout'",
            RelativeLayout::class.java
        )
        target.issueDate = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_issue_date,
            "field 'issueDate'",
            RockyTextView::class.java
        )
        // daysLeft receives both its text and its colour from the presenter on every bind.
        target.daysLeft = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_days_left,
            "field 'daysLeft'",
            RockyTextView::class.java
        )
        target.amount = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_amount,
            "field 'amount'",
            RockyAmountTextView::class.java
        )
        // The container, not infoText, carries the visibility; the adapter reads it back to decide
        // whether to fetch the HTML text.
        target.infoTextLayout = Utils.findRequiredViewAsType(
            view,
            R.id.info_text_layout,
            "field 'infoTextLayout'",
            RelativeLayout::class.java
        )
        target.infoText = Utils.findRequiredViewAsType(
            view,
            R.id.info_text,
            "field 'infoText'",
            RockyTextView::class.java
        )
        target.topVerticalLine =
            Utils.findRequiredView(view, R.id.top_vertical_line, "field 'topVerticalLine'")
        target.connector = Utils.findRequiredViewAsType(
            view,
            R.id.circle_connector,
            "field 'connector'",
            RockyImageView::class.java
        )
        target.bottomVerticalLine =
            Utils.findRequiredView(view, R.id.bottom_vertical_line, "field 'bottomVerticalLine'")
        target.topHorizontalLine1 =
            Utils.findRequiredView(view, R.id.top_horizontal_line_1, "field 'topHorizontalLine1'")
        target.bottomHorizontalLine1 = Utils.findRequiredView(
            view,
            R.id.bottom_horizontal_line_1,
            "field 'bottomHorizontalLine1'"
        )
        target.cycleEndText = Utils.findRequiredViewAsType(
            view,
            R.id.cycle_end_text,
            "field 'cycleEndText'",
            RockyTextView::class.java
        )
        target.cycleStartText = Utils.findRequiredViewAsType(
            view,
            R.id.cycle_start_text,
            "field 'cycleStartText'",
            RockyTextView::class.java
        )
    }

    /**
     * Nothing is released.
     */
    override fun unbind() {}
}
