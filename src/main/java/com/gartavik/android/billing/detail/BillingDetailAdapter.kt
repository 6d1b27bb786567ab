/*
 * Drives a RecyclerView timeline of billing entries: unpaid invoices, paid invoices, payments and
 * out-of-plan charges, each with its own row layout and holder. All data comes from the
 * BillingDetailPresenter passed in; the adapter stores none and asks it, per position, for the
 * item count, row type, text, colours, drawables, visibility, margins, heights and click
 * listeners. getItemViewType picks a type id, onCreateViewHolder inflates the matching layout and
 * the holder's init binds its fields through ButterKnife. onBindViewHolder then dispatches on the
 * holder class to push the presenter's values into the views. After the presenter's data changes,
 * rows redraw only once refresh is called.
 */
package com.gartavik.android.billing.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

/**
 * Every per-position answer comes from this presenter, so its answers must stay consistent with
 * getItemCount for any position RecyclerView passes in.
 */
class BillingDetailAdapter(private val mViewModel: BillingDetailPresenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type ids shared by getItemViewType and onCreateViewHolder; only their distinctness matters,
     * and -1 is left for positions that match no type.
     */
    companion object {
        private const val TYPE_PAYMENT = 2
        private const val TYPE_INVOICE_PAID = 1
        private const val TYPE_UNPAID_INVOICE = 0
        private const val TYPE_OUT_OF_PLAN_CHARGES_INVOICE = 3
    }

    /**
     * notifyDataSetChanged rebinds every visible row and rereads getItemCount, with no per-item
     * animations; call it after the presenter's list changes.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Delegated, so the count reflects the presenter's list at the moment RecyclerView asks.
     */
    override fun getItemCount(): Int {
        return mViewModel.getItemCount()
    }

    /**
     * The predicates are tried in this order and the first true one wins, so a position that is
     * both a payment and a paid invoice gets TYPE_PAYMENT. A position matching none returns -1,
     * which onCreateViewHolder's else branch turns into an out-of-plan row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mViewModel.isPayment(position) -> TYPE_PAYMENT
            mViewModel.isPaidInvoice(position) -> TYPE_INVOICE_PAID
            mViewModel.isUnpaidInvoice(position) -> TYPE_UNPAID_INVOICE
            mViewModel.isOutOfPlanCharge(position) -> TYPE_OUT_OF_PLAN_CHARGES_INVOICE
            else -> -1
        }
    }

    /**
     * Dispatches on the holder's class rather than on getItemViewType. Each branch rewrites every
     * property it owns on every call, because RecyclerView reuses holders and a value left from an
     * earlier position would otherwise show through. The visibility-gated texts and backgrounds
     * are the exception: while hidden, they keep their previous values.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is UnpaidInvoiceViewHolder) {
            // Unpaid rows show getPaidDateText in issueDate, the same call the paid rows and
            // payments use for their date.
            holder.issueDate.text = mViewModel.getPaidDateText(position)
            holder.daysLeft.text = mViewModel.getInvoiceDueText(position)
            // The colour comes from getInvoiceStatusColor and is reset on each bind, so a recycled
            // row never keeps another invoice's colour.
            holder.daysLeft.setTextColor(mViewModel.getInvoiceStatusColor(position))
            holder.amount.setSpannableText(mViewModel.getInvoiceAmountText(position))
            holder.infoTextLayout.visibility = mViewModel.getInvoiceNumberVisibility(position)
            // The presenter's visibility is read back from the view, so the HTML invoice number is
            // fetched only when it is VISIBLE; INVISIBLE and GONE both skip the call.
            if (holder.infoTextLayout.visibility == View.VISIBLE) {
                holder.infoText.setHtmlText(mViewModel.getInvoiceNumberText(position))
            }
            // Only the unpaid branch sets the connector's drawable; the other row types keep the
            // connector drawable from their layout.
            holder.connector.background = mViewModel.getInvoiceStatusDrawable(position)
            // The listener is built for holder.adapterPosition as it stands at bind time and stays
            // attached until the row is rebound.
            holder.layout.setOnClickListener(mViewModel.getInvoiceClickListener(holder.adapterPosition))
            // topHorizontalLine1 and cycleEndText take separate visibilities from
            // getTopLineVisibility and getTopConnectorVisibility; later steps test each one before
            // writing to it.
            holder.topHorizontalLine1.visibility = mViewModel.getTopLineVisibility(position)
            holder.cycleEndText.visibility = mViewModel.getTopConnectorVisibility(position)
            // The params variable is reused for three views: each time it is read from the view,
            // edited and assigned back, which makes the view request a new layout. The cast throws
            // ClassCastException if a parent gives params without margins.
            var params = holder.topVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getVerticalLineTopMargin(position)
            holder.topVerticalLine.layoutParams = params
            params = holder.connector.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getConnectorTopMargin(position)
            holder.connector.layoutParams = params
            // bottomHorizontalLine1's visibility comes from getEndDateVisibility and gates its
            // background below.
            holder.bottomHorizontalLine1.visibility = mViewModel.getEndDateVisibility(position)
            params = holder.bottomVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = mViewModel.getBottomConnectorMargin(position)
            holder.bottomVerticalLine.layoutParams = params
            holder.cycleStartText.visibility = mViewModel.getDateVisibility(position)
            // Cycle dates are written only when their views are visible, using the visibilities
            // assigned earlier in this branch.
            if (holder.cycleEndText.visibility == View.VISIBLE) {
                holder.cycleEndText.text = mViewModel.getCycleEndDateText(position)
            }
            if (holder.cycleStartText.visibility == View.VISIBLE) {
                holder.cycleStartText.text = mViewModel.getCycleStartDateText(position)
            }
            // The top vertical line always gets a new drawable, while the two horizontal lines get
            // theirs only when visible; bottomVerticalLine takes getIndicatorDrawable and
            // bottomHorizontalLine1 takes getOutOfPlanLineDrawable.
            holder.topVerticalLine.background = mViewModel.getVerticalLineDrawable(position)
            if (holder.topHorizontalLine1.visibility == View.VISIBLE) {
                holder.topHorizontalLine1.background = mViewModel.getHorizontalLineDrawable(position)
            }
            holder.bottomVerticalLine.background = mViewModel.getIndicatorDrawable(position)
            if (holder.bottomHorizontalLine1.visibility == View.VISIBLE) {
                holder.bottomHorizontalLine1.background =
                    mViewModel.getOutOfPlanLineDrawable(position)
            }
            // Heights are written into the existing params without reassigning them, so these
            // lines request no layout themselves; the new heights apply on the row's next layout
            // pass.
            holder.topHorizontalLine1.layoutParams.height =
                mViewModel.getHorizontalLineHeight(position)
            holder.bottomHorizontalLine1.layoutParams.height = mViewModel.getFirstLineHeight(position)
            // topVerticalLine's visibility is set after its margin and drawable, from
            // getBottomLineVisibility.
            holder.topVerticalLine.visibility = mViewModel.getBottomLineVisibility(position)
            // Picks one of two size presets: when shouldShowAmountInfo is true, the Extended card
            // height and amount top margin are used, otherwise the normal pair. Both branches set
            // both values, so a recycled row never keeps the other preset.
            if (mViewModel.shouldShowAmountInfo(position)) {
                holder.invoiceLayout.layoutParams.height =
                    mViewModel.getInvoiceUnpaidHeightExtended()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getInvoiceUnpaidAmountTopMarginExtended()
                holder.invoiceAmountLayout.layoutParams = params
            } else {
                holder.invoiceLayout.layoutParams.height = mViewModel.getInvoiceUnpaidHeight()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getInvoiceUnpaidAmountTopMargin()
                holder.invoiceAmountLayout.layoutParams = params
            }
        } else if (holder is PaidInvoiceViewHolder) {
            // Paid rows follow the unpaid sequence without the due text, the status colour, the
            // invoice number and the connector drawable.
            holder.issueDate.text = mViewModel.getPaidDateText(position)
            holder.amount.setSpannableText(mViewModel.getInvoiceAmountText(position))
            // The click listener comes from the same source as for unpaid rows and is keyed by the
            // position at bind time.
            holder.layout.setOnClickListener(mViewModel.getInvoiceClickListener(holder.adapterPosition))
            holder.topHorizontalLine1.visibility = mViewModel.getTopLineVisibility(position)
            holder.cycleEndText.visibility = mViewModel.getTopConnectorVisibility(position)
            var params = holder.topVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getVerticalLineTopMargin(position)
            holder.topVerticalLine.layoutParams = params
            params = holder.connector.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getConnectorTopMargin(position)
            holder.connector.layoutParams = params
            holder.bottomHorizontalLine1.visibility = mViewModel.getEndDateVisibility(position)
            params = holder.bottomVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = mViewModel.getBottomConnectorMargin(position)
            holder.bottomVerticalLine.layoutParams = params
            holder.cycleStartText.visibility = mViewModel.getDateVisibility(position)
            if (holder.cycleEndText.visibility == View.VISIBLE) {
                holder.cycleEndText.text = mViewModel.getCycleEndDateText(position)
            }
            if (holder.cycleStartText.visibility == View.VISIBLE) {
                holder.cycleStartText.text = mViewModel.getCycleStartDateText(position)
            }
            holder.topVerticalLine.background = mViewModel.getVerticalLineDrawable(position)
            if (holder.topHorizontalLine1.visibility == View.VISIBLE) {
                holder.topHorizontalLine1.background = mViewModel.getHorizontalLineDrawable(position)
            }
            holder.bottomVerticalLine.background = mViewModel.getIndicatorDrawable(position)
            if (holder.bottomHorizontalLine1.visibility == View.VISIBLE) {
                holder.bottomHorizontalLine1.background =
                    mViewModel.getOutOfPlanLineDrawable(position)
            }
            holder.topHorizontalLine1.layoutParams.height =
                mViewModel.getHorizontalLineHeight(position)
            holder.bottomHorizontalLine1.layoutParams.height = mViewModel.getFirstLineHeight(position)

            holder.topVerticalLine.visibility = mViewModel.getBottomLineVisibility(position)
            // Paid rows choose their size preset with isAmountOver10000, a different predicate
            // from the unpaid rows' shouldShowAmountInfo; the threshold itself is decided in the
            // presenter.
            if (mViewModel.isAmountOver10000(position)) {
                holder.invoiceLayout.layoutParams.height = mViewModel.getInvoicePaidHeightExtended()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getInvoicePaidAmountTopMarginExtended()
                holder.invoiceAmountLayout.layoutParams = params
            } else {
                holder.invoiceLayout.layoutParams.height = mViewModel.getInvoicePaidHeight()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getInvoicePaidAmountTopMargin()
                holder.invoiceAmountLayout.layoutParams = params
            }

        } else if (holder is PaymentViewHolder) {
            // Payment rows show the date paid; a payment has no issue date.
            holder.payDate.text = mViewModel.getPaidDateText(position)
            // The amount text and the click listener come from payment-specific presenter calls
            // instead of the invoice ones.
            holder.amount.setSpannableText(mViewModel.getPaymentAmountText(position))
            holder.layout.setOnClickListener(mViewModel.getPaymentClickListener(holder.adapterPosition))
            holder.topHorizontalLine1.visibility = mViewModel.getTopLineVisibility(position)
            holder.cycleEndText.visibility = mViewModel.getTopConnectorVisibility(position)
            var params = holder.topVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getVerticalLineTopMargin(position)
            holder.topVerticalLine.layoutParams = params
            params = holder.connector.layoutParams as ViewGroup.MarginLayoutParams
            // The connector's top margin uses getPaymentLineConnectorTopMargin here, not
            // getConnectorTopMargin as the invoice rows do.
            params.topMargin = mViewModel.getPaymentLineConnectorTopMargin(position)
            holder.connector.layoutParams = params
            holder.bottomHorizontalLine1.visibility = mViewModel.getEndDateVisibility(position)
            params = holder.bottomVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = mViewModel.getBottomConnectorMargin(position)
            holder.bottomVerticalLine.layoutParams = params
            holder.cycleStartText.visibility = mViewModel.getDateVisibility(position)
            if (holder.cycleEndText.visibility == View.VISIBLE) {
                holder.cycleEndText.text = mViewModel.getCycleEndDateText(position)
            }
            if (holder.cycleStartText.visibility == View.VISIBLE) {
                holder.cycleStartText.text = mViewModel.getCycleStartDateText(position)
            }
            holder.topVerticalLine.background = mViewModel.getVerticalLineDrawable(position)
            if (holder.topHorizontalLine1.visibility == View.VISIBLE) {
                holder.topHorizontalLine1.background = mViewModel.getHorizontalLineDrawable(position)
            }
            holder.bottomVerticalLine.background = mViewModel.getIndicatorDrawable(position)
            if (holder.bottomHorizontalLine1.visibility == View.VISIBLE) {
                holder.bottomHorizontalLine1.background =
                    mViewModel.getOutOfPlanLineDrawable(position)
            }

            holder.topHorizontalLine1.layoutParams.height = mViewModel.getHorizontalLineHeight(position)
            holder.bottomHorizontalLine1.layoutParams.height = mViewModel.getFirstLineHeight(position)

            holder.topVerticalLine.visibility = mViewModel.getBottomLineVisibility(position)
            // Payments pick their height and amount-margin preset with isAmountOver1000Extended;
            // as in the other branches, both values are set in either case.
            if (mViewModel.isAmountOver1000Extended(position)) {
                holder.invoiceLayout.layoutParams.height = mViewModel.getPaymentReduceHeightExtended()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getPaymentAmountTopMarginExtended()
                holder.invoiceAmountLayout.layoutParams = params
            } else {
                holder.invoiceLayout.layoutParams.height = mViewModel.getPaymentReduceHeight()
                params = holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getPaymentAmountTopMargin()
                holder.invoiceAmountLayout.layoutParams = params
            }

            // The label is written on every bind, with no visibility check.
            holder.infoText.text = mViewModel.getPaymentLabel(position)
            // The payment source shows only when getPaymentSourceVisibility returns VISIBLE, and
            // its text is fetched only then.
            holder.paymentNumber.visibility = mViewModel.getPaymentSourceVisibility(position)
            if (holder.paymentNumber.visibility == View.VISIBLE) {
                holder.paymentNumber.text = mViewModel.getPaymentSource(position)
            }
        } else if (holder is OutOfPlanChargesViewHolder) {
            // Out-of-plan rows have no date, connector or bottom vertical line, so this branch
            // sets only the amount, the click listener and the timeline lines.
            holder.amount.setSpannableText(mViewModel.getOutOfPlanAmountText(position))
            holder.layout.setOnClickListener(mViewModel.getOutOfPlanClickListener(holder.adapterPosition))
            holder.topHorizontalLine1.visibility = mViewModel.getTopLineVisibility(position)
            holder.cycleEndText.visibility = mViewModel.getTopConnectorVisibility(position)
            // Both margins go on topVerticalLine, the row's only vertical line:
            // getVerticalLineTopMargin as its top and getBottomConnectorMargin as its bottom,
            // assigned back once.
            var params = holder.topVerticalLine.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mViewModel.getVerticalLineTopMargin(position)
            params.bottomMargin = mViewModel.getBottomConnectorMargin(position)
            holder.topVerticalLine.layoutParams = params
            holder.bottomHorizontalLine1.visibility = mViewModel.getEndDateVisibility(position)

            holder.cycleStartText.visibility = mViewModel.getDateVisibility(position)
            if (holder.cycleEndText.visibility == View.VISIBLE) {
                holder.cycleEndText.text = mViewModel.getCycleEndDateText(position)
            }
            if (holder.cycleStartText.visibility == View.VISIBLE) {
                holder.cycleStartText.text = mViewModel.getCycleStartDateText(position)
            }
            holder.topVerticalLine.background = mViewModel.getVerticalLineDrawable(position)
            if (holder.topHorizontalLine1.visibility == View.VISIBLE) {
                holder.topHorizontalLine1.background = mViewModel.getHorizontalLineDrawable(position)
            }
            // There is no getIndicatorDrawable call here, since this row binds no bottom vertical
            // line; bottomHorizontalLine1 gets its drawable only when visible.
            if (holder.bottomHorizontalLine1.visibility == View.VISIBLE) {
                holder.bottomHorizontalLine1.background =
                    mViewModel.getOutOfPlanLineDrawable(position)
            }
            holder.topHorizontalLine1.layoutParams.height = mViewModel.getHorizontalLineHeight(position)
            holder.bottomHorizontalLine1.layoutParams.height = mViewModel.getFirstLineHeight(position)

            // topVerticalLine's visibility is set last, after its margins and background.
            holder.topVerticalLine.visibility = mViewModel.getBottomLineVisibility(position)
            // Only the amount's top margin changes; the row height stays as inflated. The margin
            // is taken from getOutOfPlanAmountHeightExtended or getOutOfPlanAmountHeight, chosen
            // by isAmountOver1000.
            if (mViewModel.isAmountOver1000(position)) {
                params =
                    holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getOutOfPlanAmountHeightExtended()
                holder.invoiceAmountLayout.layoutParams = params
            } else {
                params =
                    holder.invoiceAmountLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mViewModel.getOutOfPlanAmountHeight()
                holder.invoiceAmountLayout.layoutParams = params
            }
        }
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the row itself while the
     * parent still supplies the layout params. The else branch covers
     * TYPE_OUT_OF_PLAN_CHARGES_INVOICE and any other id, including the -1 from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_UNPAID_INVOICE -> UnpaidInvoiceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_billing_invoice_unpaid,
                    parent,
                    false
                )
            )
            TYPE_INVOICE_PAID -> PaidInvoiceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_billing_invoice_paid,
                    parent,
                    false
                )
            )
            TYPE_PAYMENT -> PaymentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_billing_payment,
                    parent,
                    false
                )
            )
            else -> OutOfPlanChargesViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_billing_out_of_plan_charges,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Holder for unpaid invoices; its fields are filled by ButterKnife and read only in
     * onBindViewHolder's unpaid branch.
     */
    inner class UnpaidInvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.invoice_amount_layout)
        lateinit var invoiceAmountLayout: LinearLayout
        @BindView(R.id.invoice_layout)
        lateinit var invoiceLayout: RelativeLayout
        @BindView(R.id.billing_invoice_layout)
        lateinit var layout: RelativeLayout
        @BindView(R.id.invoice_issue_date)
        lateinit var issueDate: RockyTextView
        @BindView(R.id.invoice_days_left)
        lateinit var daysLeft: RockyTextView
        @BindView(R.id.invoice_amount)
        lateinit var amount: RockyAmountTextView
        @BindView(R.id.info_text)
        lateinit var infoText: RockyTextView
        /**
         * infoTextLayout wraps infoText and carries the visibility that the adapter reads back.
         */
        @BindView(R.id.info_text_layout)
        lateinit var infoTextLayout: RelativeLayout
        @BindView(R.id.circle_connector)
        lateinit var connector: RockyImageView
        @BindView(R.id.top_vertical_line)
        lateinit var topVerticalLine: View
        @BindView(R.id.bottom_vertical_line)
        lateinit var bottomVerticalLine: View
        @BindView(R.id.top_horizontal_line_1)
        lateinit var topHorizontalLine1: View
        @BindView(R.id.bottom_horizontal_line_1)
        lateinit var bottomHorizontalLine1: View
        @BindView(R.id.cycle_end_text)
        lateinit var cycleEndText: RockyTextView
        @BindView(R.id.cycle_start_text)
        lateinit var cycleStartText: RockyTextView

        /**
         * Binding in the constructor sets every lateinit field before RecyclerView can call
         * onBindViewHolder with this holder.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for item_billing_invoice_paid rows; invoiceLayout is a CardView here, and
     * onBindViewHolder's paid branch changes only its height.
     */
    inner class PaidInvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.invoice_label)
        lateinit var invoiceLabel: RockyTextView
        @BindView(R.id.invoice_status)
        lateinit var invoiceStatus: RockyTextView
        @BindView(R.id.invoice_amount_layout)
        lateinit var invoiceAmountLayout: LinearLayout
        @BindView(R.id.invoice_cardview)
        lateinit var invoiceLayout: CardView
        @BindView(R.id.billing_invoice_layout)
        lateinit var layout: RelativeLayout
        @BindView(R.id.invoice_issue_date)
        lateinit var issueDate: RockyTextView
        @BindView(R.id.invoice_amount)
        lateinit var amount: RockyAmountTextView
        @BindView(R.id.circle_connector)
        lateinit var connector: RockyImageView
        @BindView(R.id.top_vertical_line)
        lateinit var topVerticalLine: View
        @BindView(R.id.bottom_vertical_line)
        lateinit var bottomVerticalLine: View
        @BindView(R.id.top_horizontal_line_1)
        lateinit var topHorizontalLine1: View
        @BindView(R.id.bottom_horizontal_line_1)
        lateinit var bottomHorizontalLine1: View
        @BindView(R.id.cycle_end_text)
        lateinit var cycleEndText: RockyTextView
        @BindView(R.id.cycle_start_text)
        lateinit var cycleStartText: RockyTextView

        /**
         * Sets all fourteen fields before the first bind.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for item_billing_payment rows; it adds payDate, infoText and paymentNumber to the
     * shared timeline views.
     */
    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.invoice_amount_layout)
        lateinit var invoiceAmountLayout: LinearLayout
        @BindView(R.id.invoice_cardview)
        lateinit var invoiceLayout: CardView
        @BindView(R.id.billing_invoice_layout)
        lateinit var layout: RelativeLayout
        @BindView(R.id.pay_date)
        lateinit var payDate: RockyTextView
        @BindView(R.id.invoice_amount)
        lateinit var amount: RockyAmountTextView
        @BindView(R.id.info_text)
        lateinit var infoText: RockyTextView
        @BindView(R.id.invoice_payment_number)
        lateinit var paymentNumber: RockyTextView
        @BindView(R.id.circle_connector)
        lateinit var connector: RockyImageView
        @BindView(R.id.top_vertical_line)
        lateinit var topVerticalLine: View
        @BindView(R.id.bottom_vertical_line)
        lateinit var bottomVerticalLine: View
        @BindView(R.id.top_horizontal_line_1)
        lateinit var topHorizontalLine1: View
        @BindView(R.id.bottom_horizontal_line_1)
        lateinit var bottomHorizontalLine1: View
        @BindView(R.id.cycle_end_text)
        lateinit var cycleEndText: RockyTextView
        @BindView(R.id.cycle_start_text)
        lateinit var cycleStartText: RockyTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for out-of-plan rows: nine fields, with no connector, bottom vertical line or issue
     * date, which is why that branch skips those steps.
     */
    inner class OutOfPlanChargesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.invoice_amount_layout)
        lateinit var invoiceAmountLayout: LinearLayout
        @BindView(R.id.out_of_plan_charges_section)
        lateinit var layout: RelativeLayout
        @BindView(R.id.invoice_amount)
        lateinit var amount: RockyAmountTextView
        @BindView(R.id.info_text)
        lateinit var infoText: RockyTextView

        @BindView(R.id.top_vertical_line)
        lateinit var topVerticalLine: View

        @BindView(R.id.top_horizontal_line_1)
        lateinit var topHorizontalLine1: View

        @BindView(R.id.bottom_horizontal_line_1)
        lateinit var bottomHorizontalLine1: View

        @BindView(R.id.cycle_end_text)
        lateinit var cycleEndText: RockyTextView

        @BindView(R.id.cycle_start_text)
        lateinit var cycleStartText: RockyTextView

        /**
         * Binds all nine fields; an id missing from item_billing_out_of_plan_charges throws here.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
