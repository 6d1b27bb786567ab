/*
 * Shows a paged billing timeline. It requests billing cycles page by page, flattens each cycle's
 * items into one list and answers per-row questions from a list adapter. loadBillingCycles fetches
 * a page from the injected cycle source, processes it on a single background thread, then posts
 * back to the main thread, where the view is told which range was appended and the page number
 * moves on. The position-based getters read that shared items list and turn each item's type,
 * cycle flags and dates into visibilities, drawables, dimensions and text. Most of them catch any
 * exception, log it to AnalyticsTracker and return a neutral default. Click listeners send invoice
 * and payment rows to the view with their PDF URL, and send out-of-plan rows to a charge lookup.
 */
package com.gartavik.android.billing.detail

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import injection.BillingComponent
import app.billing.di.BillingModule
import app.billing.inject.OutOfPlanChargeCallback
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import billing.AppNameSource
import billing.FileCache
import billing.RepositoryService
import billing.SyncService
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Presenter for the billing detail list; its callback view is the OutOfPlanChargeCallback handed
 * over by BasePresenter and kept in billingView.
 */
class BillingDetailPresenter(fragment: Fragment) : BasePresenter<OutOfPlanChargeCallback>(fragment) {

    companion object {

        // Invoice statuses
        private const val INVOICE_PAID = "paid"
        /**
         * Compared against item.info.type, and only for items whose own type is the invoice item
         * type.
         */
        private const val INVOICE_UNPAID = "unpaid"

        // Item types
        private const val CYCLE_ITEM_INVOICE_TYPE = "invoice"
        /**
         * Compared against BillingItem.type; processCycles tests the same literal when it sets
         * hasOutOfPlanCharge.
         */
        private const val OUT_OF_PLAN_CHARGE_TYPE = "out_of_plan_charge"
        private const val CYCLE_ITEM_PAYMENT_TYPE = "payment"
    }

    /**
     * The injected fields are filled by the component built in init, so they must not be read
     * before construction finishes.
     */
    @Inject
    lateinit var invoicesUsecase: AppNameSource

    @Inject
    lateinit var getOutOfPlanChargesUsecase: SyncService

    /**
     * Supplies pages of BillingCycle lists to loadBillingCycles.
     */
    @Inject
    lateinit var getCyclesUsecase: RepositoryService

    /**
     * Used only by downloadFile, which passes it a URL and two completion lambdas.
     */
    @Inject
    lateinit var fileDownloaderUsecase: FileCache

    private val billingView: OutOfPlanChargeCallback
    /**
     * Single-threaded, so cycle pages submitted one after another are processed in submission
     * order and never at the same time.
     */
    private val executor: ExecutorService
    /**
     * Bound to the main looper so view callbacks and the page counter update run on the UI thread
     * after background processing.
     */
    private val mainHandler: Handler
    /**
     * Flattened rows from every loaded cycle, appended page after page and never cleared in this
     * class; every position argument indexes into this list.
     */
    private val items: MutableList<BillingItem> = ArrayList()

    /**
     * Sent to getCycles and incremented only in updateCycleView, so the same page is requested
     * again if loadBillingCycles is called before the previous success is posted, or after an
     * error.
     */
    private var pageNumber = 1 // 1-based page number
    /**
     * Starts true and is only ever set to false in processCycles, after a page adds fewer than six
     * items.
     */
    private var canLoadMore = true

    /**
     * newItemCount and previousItemCount describe the range just appended, as start index and
     * length, and are passed to onProgress.
     */
    private var newItemCount = 0
    private var previousItemCount = 0
    /**
     * Becomes true once any loaded item has the out-of-plan type and is never reset;
     * getVerticalLineDrawable reads it.
     */
    private var hasOutOfPlanCharge = false

    init {
        // Initialize threading components
        executor = Executors.newSingleThreadExecutor()
        mainHandler = Handler(Looper.getMainLooper())

        // Requires AppComponentHolder to hold an instance already; the !! throws during
        // construction otherwise.
        BillingComponent.builder()
                .appComponent(AppComponentHolder.getInstance()!!.component)
                .billingModule(BillingModule())
                .build()
                .inject(this)

        // Keeps the base presenter's view under the typed name used by the cycle and download
        // callbacks.
        billingView = view
    }

    /**
     * Like most position getters, it catches any exception (for example an out-of-range index),
     * logs it and returns a neutral value, here null.
     */
    fun getPaymentSource(position: Int): String? {
        return try {
            items[position].info.payerNumber
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Returns false for an invalid position rather than throwing, which lets other getters call it
     * without their own checks.
     */
    fun isOutOfPlanCharge(position: Int): Boolean {
        return try {
            items[position].type == OUT_OF_PLAN_CHARGE_TYPE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }


    /**
     * Builds a listener only for out-of-plan rows; the listener triggers loadOutOfPlanCharges.
     */
    fun getOutOfPlanClickListener(position: Int): View.OnClickListener? {
        return try {
            if (isOutOfPlanCharge(position)) {
                // Logged each time this getter is called for an out-of-plan row, before any click
                // happens.
                AnalyticsTracker.logClickEvent("billing_out_of_package", "out_of_package_charges")

                View.OnClickListener { v -> onOutOfPlanClicked(this@BillingDetailPresenter, v) }
            } else {
                null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Ignores the clicked view; it only starts the out-of-plan charge request.
     */
    private fun onOutOfPlanClicked(presenter: BillingDetailPresenter, v: View) {
        presenter.loadOutOfPlanCharges()
    }

    /**
     * True only when the row is an invoice item and its info type equals the unpaid status;
     * isPaidInvoice follows the same two-step test for paid.
     */
    fun isUnpaidInvoice(position: Int): Boolean {
        return try {
            val item = items[position]
            if (item.type == CYCLE_ITEM_INVOICE_TYPE) {
                item.info.type == INVOICE_UNPAID
            } else {
                false
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    fun isPaidInvoice(position: Int): Boolean {
        return try {
            val item = items[position]
            if (item.type == CYCLE_ITEM_INVOICE_TYPE) {
                item.info.type == INVOICE_PAID
            } else {
                false
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * A payment row is decided only by the item type, with no check of info.type.
     */
    fun isPayment(position: Int): Boolean {
        return try {
            items[position].type == CYCLE_ITEM_PAYMENT_TYPE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * These fixed-dimension getters use getDimensionPixelOffset, which truncates to whole pixels,
     * while the position getters below use getDimensionPixelSize, which rounds.
     */
    fun getPaymentReduceHeightExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_payment_height_extended)
    }

    fun getPaymentReduceHeight(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_payment_height)
    }

    fun getOutOfPlanAmountHeightExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_out_of_plan_amount_height_extended)
    }

    fun getOutOfPlanAmountHeight(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_out_of_plan_amount_height)
    }

    fun getInvoiceUnpaidAmountTopMarginExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_unpaid_amount_top_margin_extended)
    }

    fun getInvoiceUnpaidAmountTopMargin(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_unpaid_amount_top_margin)
    }

    fun getInvoicePaidAmountTopMarginExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_paid_amount_top_margin_extended)
    }

    fun getInvoicePaidAmountTopMargin(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_paid_amount_top_margin)
    }

    fun getInvoiceUnpaidHeightExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_unpaid_height_extended)
    }

    fun getInvoiceUnpaidHeight(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_unpaid_height)
    }

    fun getInvoicePaidHeightExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_paid_height_extended)
    }

    fun getInvoicePaidHeight(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_invoice_paid_height)
    }

    /**
     * Reads the shared list that processCycles appends to, so the count grows after each processed
     * page.
     */
    fun getItemCount(): Int {
        return try {
            items.size
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * Items and empty state are complementary: with 0 items the list is GONE and the empty state
     * VISIBLE; with 1 or more it is the reverse.
     */
    fun getItemsVisibility(): Int {
        return try {
            if (items.size > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    fun getEmptyStateVisibility(): Int {
        return try {
            if (items.size == 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Lets the adapter stop asking for pages once a short page has turned canLoadMore off.
     */
    fun hasMoreItems(): Boolean {
        return canLoadMore
    }

    @Suppress("DEPRECATION")
    fun getHorizontalLineDrawable(position: Int): Drawable? {
        return try {
            val itm = items[position]
            // A current-cycle row gets the dashed line drawable, any other row gets a plain color
            // resource, which ContextCompat returns as a color drawable.
            val resId = if (itm.currentCycle) R.drawable.bg_horizontal_dashed_line else R.color.lightBorder
            ContextCompat.getDrawable(viewContext, resId)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Uses the extended height only for a current-cycle row that starts its cycle, i.e. carries
     * endCycleDate; on failure it still returns the normal height instead of 0.
     */
    fun getHorizontalLineHeight(position: Int): Int {
        return try {
            val itm = items[position]
            if (itm.currentCycle && itm.endCycleDate != null) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height_extended)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height)
        }
    }

    /**
     * The listener captures this position when it is created, so it opens the item at that index
     * when clicked.
     */
    fun getPaymentClickListener(position: Int): View.OnClickListener? {
        return try {
            if (isPayment(position)) {
                View.OnClickListener { v -> onPaymentClicked(this@BillingDetailPresenter, position, v) }
            } else {
                null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Both paid and unpaid invoice rows get a listener; any other invoice info type gets null.
     */
    fun getInvoiceClickListener(position: Int): View.OnClickListener? {
        return try {
            if (isUnpaidInvoice(position) || isPaidInvoice(position)) {
                View.OnClickListener { v -> onInvoiceClicked(this@BillingDetailPresenter, position, v) }
            } else {
                null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Order matters: a row with a start date in an instant cycle gets the background color even
     * when it is in the current cycle.
     */
    fun getIndicatorDrawable(position: Int): Drawable? {
        return try {
            val itm = items[position]
            val color = if (itm.startCycleDate != null && itm.instant) {
                R.color.fragment_background
            } else if (itm.currentCycle) {
                R.color.darkPrimaryText
            } else {
                R.color.lightBorder
            }
            ContextCompat.getDrawable(viewContext, color)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Only the last row of a cycle carries startCycleDate. INVISIBLE keeps the date's space for
     * instant cycles, while GONE removes it for rows without a start date.
     */
    fun getDateVisibility(position: Int): Int {
        return try {
            if (items[position].startCycleDate != null) {
                if (items[position].instant) View.INVISIBLE else View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Shown only on the first row of a non-instant cycle; getTopConnectorVisibility uses the same
     * test.
     */
    fun getTopLineVisibility(position: Int): Int {
        return try {
            if (items[position].endCycleDate != null && !items[position].instant) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    @Suppress("DEPRECATION")
    fun getVerticalLineDrawable(position: Int): Drawable? {
        return try {
            val itm = items[position]
            val resId = if (itm.currentCycle) {
                // && binds tighter than ||, so in the current cycle position 0 always gets the
                // dashed line and position 1 gets it only when an out-of-plan charge was loaded.
                if (hasOutOfPlanCharge && position == 1 || position == 0) {
                    R.drawable.bg_vertical_dashed_line
                } else {
                    R.color.darkPrimaryText
                }
            } else {
                R.color.lightBorder
            }
            ContextCompat.getDrawable(viewContext, resId)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }


    /**
     * A row that starts its cycle (endCycleDate set) gets the extended top margin, and every other
     * row the normal one; returns 0 on failure.
     */
    fun getVerticalLineTopMargin(position: Int): Int {
        return try {
            if (items[position].endCycleDate == null) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_vertical_line_top_margin)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_vertical_line_top_margin_extended)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * Hidden only on the first row of an instant cycle; every other row shows the bottom line, and
     * an invalid position also hides it.
     */
    fun getBottomLineVisibility(position: Int): Int {
        return try {
            if (items[position].endCycleDate != null && items[position].instant) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * The last row of a non-instant cycle (startCycleDate set) gets the extended bottom margin.
     */
    fun getBottomConnectorMargin(position: Int): Int {
        return try {
            if (items[position].startCycleDate != null && !items[position].instant) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_vertical_line_bottom_margin_extended)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_vertical_line_bottom_margin)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    fun getTopConnectorVisibility(position: Int): Int {
        return try {
            if (items[position].endCycleDate != null && !items[position].instant) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * The localized template receives the end date formatted by formatBuddhistDateFull. Any
     * failure, including from the formatter, yields the value_unavailable text.
     */
    fun getCycleEndDateText(position: Int): String {
        return try {
            val date = items[position].endCycleDate
            val dateEnded = viewContext.resources.getString(R.string.billing_item_cycle_end_date)
            // The start-date text below follows the same pattern with the start-date template.
            String.format(dateEnded, DateNumberFormatHelper.formatBuddhistDateFull(date))
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getCycleStartDateText(position: Int): String {
        return try {
            val date = items[position].startCycleDate
            val dateStarted = viewContext.resources.getString(R.string.billing_item_cycle_start_date)
            String.format(dateStarted, DateNumberFormatHelper.formatBuddhistDateFull(date))
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * A null invoice number falls back to the value_unavailable text; this method has no catch,
     * unlike its neighbours.
     */
    fun getInvoiceNumberText(position: Int): String {
        val invoiceNumber = items[position].info.invoiceNumber
        return invoiceNumber ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the invoice number.
     */
    fun getInvoiceNumberVisibility(position: Int): Int {
        return try {
            if (!TextUtils.isEmpty(items[position].info.invoiceNumber)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Amounts are stored in hundredths, so the raw threshold 100000 matches 1000.00 after the /100
     * scaling used by the amount text methods; the Extended variant applies the same test.
     */
    fun isAmountOver1000(position: Int): Boolean {
        return try {
            items[position].info.amount >= 100000
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    fun isAmountOver1000Extended(position: Int): Boolean {
        return try {
            items[position].info.amount >= 100000
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * A raw 1000000 matches 10000.00 after scaling.
     */
    fun isAmountOver10000(position: Int): Boolean {
        return try {
            items[position].info.amount >= 1000000
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * For example, a raw amount of 123456 becomes 1234.56 before it is handed to
     * formatNumberPlain.
     */
    fun getOutOfPlanAmountText(position: Int): String {
        return try {
            val info = items[position].info
            var amount = info.amount / 100.0
            return DateNumberFormatHelper.formatNumberPlain(amount)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getPaymentAmountTopMarginExtended(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_payment_amount_top_margin_extended)
    }

    fun getPaymentAmountTopMargin(): Int {
        return viewContext.resources.getDimensionPixelOffset(R.dimen.billing_payment_amount_top_margin)
    }

    /**
     * An empty or null payer number selects the plain label, and a present one selects the label
     * that refers to a payer.
     */
    fun getPaymentLabel(position: Int): String {
        return try {
            val info = items[position].info
            if (TextUtils.isEmpty(info.payerNumber)) {
                viewContext.getString(R.string.payment_label)
            } else {
                viewContext.getString(R.string.payment_label_from)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.getString(R.string.payment_label)
        }
    }

    /**
     * Same hundredths-to-units scaling as the other amount texts, with the unavailable text on
     * failure.
     */
    fun getPaymentAmountText(position: Int): String {
        return try {
            val info = items[position].info
            var amount = info.amount / 100.0
            DateNumberFormatHelper.formatNumberPlain(amount)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getPaymentSourceVisibility(position: Int): Int {
        return try {
            if (!TextUtils.isEmpty(items[position].info.payerNumber)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Uses the extended connector margin on the first row of a non-instant cycle;
     * getConnectorTopMargin applies the same test to a different dimension.
     */
    fun getPaymentLineConnectorTopMargin(position: Int): Int {
        return try {
            if (items[position].endCycleDate != null && !items[position].instant) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_payment_line_connector_top_margin_extended)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_payment_line_connector_top_margin)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * Issue and paid dates are both shown in the short day-month form from DateNumberFormatHelper.
     */
    fun getIssueDateText(position: Int): String {
        return try {
            val issueDate = items[position].info.issuedDate
            DateNumberFormatHelper.formatDayMonthShort(issueDate)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getPaidDateText(position: Int): String {
        return try {
            val paidDate = items[position].info.date
            DateNumberFormatHelper.formatDayMonthShort(paidDate)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * A null due date makes the !! throw, which ends in the colorPrimary fallback rather than a
     * due or overdue color.
     */
    fun getInvoiceStatusColor(position: Int): Int {
        return try {
            val dueDate = items[position].info.dueDate
            val currentDate = Date()
            // A result of 0 or more counts as due and a negative one as overdue;
            // getInvoiceStatusDrawable splits the cases the same way.
            val daysDifference = DateNumberFormatHelper.daysBetween(currentDate, dueDate!!)
            if (daysDifference >= 0) {
                ContextCompat.getColor(viewContext, R.color.unpaidInvoiceDueIndicator) // Due but not overdue
            } else {
                ContextCompat.getColor(viewContext, R.color.unpaidInvoiceOverdueIndicator) // Overdue
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            ContextCompat.getColor(viewContext, R.color.colorPrimary)
        }
    }

    @Suppress("DEPRECATION")
    fun getInvoiceStatusDrawable(position: Int): Drawable? {
        return try {
            val dueDate = items[position].info.dueDate
            val currentDate = Date()
            val daysDifference = DateNumberFormatHelper.daysBetween(currentDate, dueDate!!)
            val resId = if (daysDifference >= 0) {
                R.drawable.line_connector_invoice_due // Due but not overdue
            } else {
                R.drawable.line_connector_invoice_overdue // Overdue
            }
            ContextCompat.getDrawable(viewContext, resId)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            ContextCompat.getDrawable(viewContext, R.drawable.line_connector_invoice_due)
        }
    }

    /**
     * Three cases from daysBetween: 1 or more uses the plural text with the count, 0 gives the
     * due-today text, and a negative value gives the overdue text.
     */
    fun getInvoiceDueText(position: Int): String {
        return try {
            val dueDate = items[position].info.dueDate
            val currentDate = Date()
            val daysDifference = DateNumberFormatHelper.daysBetween(currentDate, dueDate!!)
            // For example, 3 days picks the plural form for quantity 3 and also passes 3 as the
            // format argument.
            if (daysDifference >= 1) {
                viewContext.resources.getQuantityString(R.plurals.invoice_due_in_days_left, daysDifference, daysDifference)
            } else if (daysDifference == 0) {
                viewContext.resources.getString(R.string.invoice_due_today)
            } else {
                viewContext.resources.getString(R.string.invoice_overdue)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Any failure returns false, so the amount info stays hidden.
     */
    fun shouldShowAmountInfo(position: Int): Boolean {
        return try {
            // With the English setting the info is shown only from a raw 1000000 (10000.00); any
            // other language always shows it.
            if ("en" == AppPreferences.getInstance().currentLanguageSetting) {
                val info = items[position].info
                info.amount >= 1000000
            } else {
                true
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * Applies the same /100 scaling as the payment and out-of-plan amounts.
     */
    fun getInvoiceAmountText(position: Int): String {
        return try {
            val info = items[position].info
            var amount = info.amount / 100.0
            DateNumberFormatHelper.formatNumberPlain(amount)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Only the first list row gets the extended height, and only when it belongs to the current
     * cycle.
     */
    fun getFirstLineHeight(position: Int): Int {
        return try {
            if (items[position].currentCycle && position == 0) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height_extended)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getDimensionPixelSize(R.dimen.billing_horizontal_line_height)
        }
    }

    /**
     * Uses the same test as getBottomConnectorMargin: the last row of a non-instant cycle.
     */
    fun getEndDateVisibility(position: Int): Int {
        return try {
            if (items[position].startCycleDate != null && !items[position].instant) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Inside the current cycle, out-of-plan rows get the dashed line and other rows the solid
     * color; rows of other cycles get the light border.
     */
    fun getOutOfPlanLineDrawable(position: Int): Drawable? {
        return try {
            val itm = items[position]
            val resId = if (itm.currentCycle) {
                if (isOutOfPlanCharge(position)) {
                    R.drawable.bg_horizontal_dashed_line
                } else {
                    R.color.darkPrimaryText
                }
            } else {
                R.color.lightBorder
            }
            ContextCompat.getDrawable(viewContext, resId)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * Returns 0 on failure, so a bad position collapses the margin.
     */
    fun getConnectorTopMargin(position: Int): Int {
        return try {
            if (items[position].endCycleDate != null && !items[position].instant) {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_line_connector_top_margin_extended)
            } else {
                viewContext.resources.getDimensionPixelSize(R.dimen.billing_line_connector_top_margin)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * Requests the page in pageNumber. A successful page is processed off the main thread and
     * reported back through onProgress or onFinish.
     */
    fun loadBillingCycles() {
        getCyclesUsecase.getCycles(pageNumber, object : BaseCallback<List<BillingCycle>>() {
            override fun onSuccess(cycles: List<BillingCycle>?) {
                try {
                    // Submitting hands processing to the single background thread; only a failure
                    // to submit is caught here.
                    executor.submit { processCycles(cycles, this@BillingDetailPresenter) }
                } catch (e: Exception) {
                    AnalyticsTracker.logException(e)
                }
            }

            // Flattens each cycle into items: the first item carries the cycle's end date, the
            // last its start date, and all carry the cycle's current and instant flags. A one-item
            // cycle's row gets both dates, and a cycle with no items adds no rows.
            private fun processCycles(cycles: List<BillingCycle>?, parent: BillingDetailPresenter) {
                if (cycles!!.isEmpty()) {
                    newItemCount = 0
                    previousItemCount = 0
                } else {
                    // Recorded before appending so the view can be told where the new rows begin;
                    // for example 12 existing plus 4 appended gives previous 12 and new 4.
                    previousItemCount = items.size

                    for (cycle in cycles) {
                        var startDate = cycle.startDate
                        val endDate = cycle.endDate
                        val isCurrent = cycle.isCurrent
                        val isInstant = cycle.isInstant
                        // Items are mutated in place and then added to the shared list, so the
                        // objects from the response become the list rows.
                        val billingItems = cycle.items!!
                        val itemsCount = billingItems.size
                        if (itemsCount > 0) {
                            for (i in 0 until itemsCount) {
                                val itm = billingItems[i]
                                // Matches the OUT_OF_PLAN_CHARGE_TYPE value; the flag stays true
                                // for the rest of the presenter's life.
                                if (itm.type == "out_of_plan_charge") {
                                    hasOutOfPlanCharge = true
                                }
                                itm.currentCycle = isCurrent
                                itm.instant = isInstant
                                // For a cycle with 3 items, index 0 gets endCycleDate, index 2
                                // gets startCycleDate and index 1 gets neither.
                                itm.endCycleDate = if (i == 0) endDate else null
                                itm.startCycleDate = if (i == itemsCount - 1) startDate else null
                                items.add(itm)
                            }
                        }
                    }

                    newItemCount = items.size - previousItemCount
                }

                // A page adding fewer than 6 rows, including an empty one, marks the end; in the
                // 12-plus-4 example paging stops.
                if (newItemCount < 6) {
                    canLoadMore = false
                }

                // View updates and the page increment are posted to the main thread because this
                // runs on the executor.
                mainHandler.post { updateCycleView(cycles, parent) }
            }

            private fun updateCycleView(cycles: List<BillingCycle>, parent: BillingDetailPresenter) {
                // An empty page after the first calls onFinish; an empty first page still reports
                // onProgress with 0 and 0.
                if (cycles.isEmpty() && pageNumber > 1) {
                    billingView.onFinish()
                } else {
                    billingView.onProgress(previousItemCount, newItemCount)
                }

                // Advanced only here, after a successful page, so the next call fetches the
                // following page.
                pageNumber++
            }

            // Clears the range counters but keeps pageNumber, so the next load retries the same
            // page.
            override fun onError(response: ErrorResponse?) {
                newItemCount = 0
                previousItemCount = 0
                billingView.onChargeFailed(response!!.code, response.error, response.errorDescription)
            }
        })
    }

    /**
     * Passes the invoice's pdfUrl to the view. If the row cannot be read, it reports onChargeError
     * with code -1 and the get-invoice error text.
     */
    private fun onInvoiceClicked(presenter: BillingDetailPresenter, position: Int, v: View) {
        try {
            val info = presenter.items[position].info
            val downloadUrl = info.pdfUrl
            presenter.billingView.onMessage(downloadUrl)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            presenter.billingView.onChargeError(-1, null, presenter.viewContext.resources.getString(R.string.error_get_invoice))
        }
    }

    /**
     * Forwards the payment row's pdfUrl to the view the same way as an invoice click.
     */
    private fun onPaymentClicked(presenter: BillingDetailPresenter, position: Int, v: View) {
        val info = presenter.items[position].info
        val downloadUrl = info.pdfUrl
        presenter.billingView.onMessage(downloadUrl)
    }

    /**
     * Shows loading before the request, and both callbacks hide it before passing on the charge or
     * the error details.
     */
    private fun loadOutOfPlanCharges() {
        view.setLoading(true)
        getOutOfPlanChargesUsecase.getOutOfPlanCharges(object : BaseCallback<OutOfPlanCharge>() {
            override fun onSuccess(outOfPlanCharge: OutOfPlanCharge?) {
                view.setLoading(false)
                view.onCharge(outOfPlanCharge)
            }

            override fun onError(response: ErrorResponse?) {
                view.setLoading(false)
                view.onChargeResult(response!!.code, response.error, response.errorDescription)
            }
        })
    }

    override fun destroy() {
    }

    /**
     * Turns loading on first, and every path below turns it off again.
     */
    fun downloadFile(url: String?) {
        try {
            view.setLoading(true)
            // The first lambda receives a message and shows it through onWarning; the second takes
            // no arguments and calls onStart2.
            fileDownloaderUsecase.download(url!!, { message: String ->
                view.setLoading(false)
                billingView.onWarning(message)
            }, {
                view.setLoading(false)
                billingView.onStart2()
            })
        } catch (e: Exception) {
            view.setLoading(false)
            AnalyticsTracker.logException(e)
            billingView.onStart2()
        }
    }
}
