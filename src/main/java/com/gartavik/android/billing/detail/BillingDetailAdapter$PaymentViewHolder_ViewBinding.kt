/*
 * Fills the fourteen view fields of a payment row holder from its inflated item_billing_payment
 * layout at construction, reached through ButterKnife.bind in PaymentViewHolder's init. Its
 * timeline views match the paid-invoice binding, but it binds pay_date in place of the issue date,
 * and infoText and paymentNumber in place of the invoice label and status; the adapter's payment
 * branch fills those with the payment label and source. unbind is empty.
 */
package com.gartavik.android.billing.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `BillingDetailAdapter$PaymentViewHolder_ViewBinding`(
    target: BillingDetailAdapter.PaymentViewHolder,
    view: View
) : Unbinder {
    /**
     * A missing id or wrong view class in the payment layout throws during this block, when the
     * holder is created.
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
        // Bound from invoice_cardview as a CardView; the adapter sets its height to one of the two
        // payment size presets.
        target.invoiceLayout = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_cardview,
            "field 'invoiceLayout'",
            CardView::class.java
        )
        target.layout = Utils.findRequiredViewAsType(
            view,
            R.id.billing_invoice_layout,
            "field 'layout'",
            RelativeLayout::class.java
        )
        // The date text lives under pay_date here, where the invoice rows use invoice_issue_date.
        target.payDate = Utils.findRequiredViewAsType(
            view,
            R.id.pay_date,
            "field 'payDate'",
            RockyTextView::class.java
        )
        target.amount = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_amount,
            "field 'amount'",
            RockyAmountTextView::class.java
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
        // The adapter toggles this view with getPaymentSourceVisibility and only writes its text
        // when it is visible.
        target.paymentNumber = Utils.findRequiredViewAsType(
            view,
            R.id.invoice_payment_number,
            "field 'paymentNumber'",
            RockyTextView::class.java
        )
    }

    /**
     * Leaves the holder's fields set.
     */
    override fun unbind() {}
}
