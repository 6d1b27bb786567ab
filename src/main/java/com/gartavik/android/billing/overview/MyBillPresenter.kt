/*
 * Loads the user's bill through the injected FeatureService and turns it into the texts, colors
 * and visibility flags that the BillingFlowListener view binds. applyBill converts the bill's
 * amounts from hundredths into doubles and keeps them in fields that the getters below read. It
 * also clamps a starting payable amount between the minimum and maximum. loadBills must succeed
 * before getPayableAmount, getPayableAmountText or clearSelection are called, because
 * payableAmount and checkedItems stay null until then. The per-item getters look items up by
 * adapter position and fall back to the value_unavailable string. Recurring-payment cancellation
 * goes through SubscriptionService, and PDF download goes through FileCache.
 */
package com.gartavik.android.billing.overview

import app.analytics.AnalyticsTracker
import android.content.Context
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import billing.BillingFlowListener
import billing.FeatureService
import billing.FileCache
import billing.SubscriptionService
import com.gartavik.android.billing.detail.BillingItem
import com.gartavik.android.billing.overview.entity.MyBill
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.payment.entity.RecurringPayment
import injection.BillingComponent
import app.billing.di.BillingModule
import io.finnmobile.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import javax.inject.Inject

class MyBillPresenter(context: Context, view: BillingFlowListener) : BasePresenter<BillingFlowListener>(context, view) {

    @Inject
    lateinit var billLoader: FeatureService

    @Inject
    lateinit var recurringPayments: SubscriptionService

    @Inject
    lateinit var fileCache: FileCache

    /**
     * Current balance in currency units, set by applyBill; shown by getPayableText and used as the
     * base for payableAmount.
     */
    private var amount: Double? = null
    /**
     * Amount the user will pay. It is seeded by applyBill and replaced by validatePayable only
     * when that value passes getPayableError.
     */
    private var payableAmount: BigDecimal? = null
    private var balanceOverdue: Double? = null
    private var overpayment: Double? = null
    /**
     * Holds the bill's minimumPayableAmount. It is the floor for both the initial payable amount
     * and user input.
     */
    private var overdueCharge: Double? = null
    /**
     * Ceiling for payableAmount; null means there is no upper limit.
     */
    private var maximumPayable: Double? = null
    var billNumber: String? = null
        private set
    private var recurringPayment: RecurringPayment? = null

    private var billingItems: List<BillingItem>? = null
    /**
     * Sized to the item count, but the capacity argument reserves space without adding entries.
     */
    private var checkedItems: SparseBooleanArray? = null

    /**
     * Inverse of recurringPaymentVisibility, so the action shows only while no recurring payment
     * exists.
     */
    val recurringPaymentActionVisibility: Int
        get() = if (recurringPaymentVisibility == View.VISIBLE) View.GONE else View.VISIBLE

    val billingItemCount: Int
        get() = billingItems?.size ?: 0

    /**
     * Fills the lateinit services; they cannot be used before this block runs, and it throws if
     * AppComponentHolder has no instance.
     */
    init {
        BillingComponent.builder()
                .appComponent(AppComponentHolder.getInstance()!!.component)
                .billingModule(BillingModule())
                .build()
                .inject(this)
    }

    /**
     * Both callbacks clear the loading state first, so the spinner stops whether the request fails
     * or succeeds.
     */
    fun loadBills() {
        view.setLoading(true)
        billLoader.loadBill(object : BaseCallback<MyBill>() {
            override fun onError(error: ErrorResponse?) {
                view.setLoading(false)
                view.onLoadError(error!!.code, error.error, error.errorDescription)
            }

            override fun onSuccess(response: MyBill?) {
                view.setLoading(false)
                applyBill(response!!)
            }
        })
    }

    /**
     * INVISIBLE rather than GONE keeps the bill number's space in the layout when it is empty.
     */
    val billNumberVisibility: Int
        get() = if (TextUtils.isEmpty(billNumber)) View.INVISIBLE else View.VISIBLE

    /**
     * The item amount is in hundredths, so 150000 becomes 1500.0 before formatting.
     */
    fun getAmountText(position: Int): String {
        val safeGet = billingItemAt(position)
        var result: String? = null
        if (safeGet != null && safeGet.info != null) {
            result = DateNumberFormatHelper.formatNumberPlain(safeGet.info.amount.toDouble() / 100.0)
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result!!
    }

    /**
     * Joins the start day and month with the full end date when one exists; with no end date, only
     * the start part is shown.
     */
    fun getDescriptionText(position: Int): String {
        val safeGet = billingItemAt(position)
        var result: String? = null
        if (safeGet != null && safeGet.info != null) {
            result = DateNumberFormatHelper.formatDayMonth(safeGet.info.startDate)
            val endDate = safeGet.info.endDate
            if (endDate != null) {
                result += " - " + DateNumberFormatHelper.formatBuddhistDateFull(endDate)
            }
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result!!
    }

    /**
     * The day count picks the text: 3 gives the plural form with 3, 0 gives the due-today text,
     * and any negative count gives the overdue text.
     */
    fun getDueText(position: Int): String {
        val safeGet = billingItemAt(position)
        var result: String? = null
        if (safeGet != null && safeGet.info != null) {
            val dueDate = safeGet.info.dueDate
            if (dueDate != null) {
                val now = Date()
                val daysBetween = DateNumberFormatHelper.daysBetween(now, dueDate)
                if (daysBetween >= 1) {
                    result = context.resources.getQuantityString(R.plurals.invoice_due_in_days_left, daysBetween, daysBetween)
                } else if (daysBetween == 0) {
                    result = context.resources.getString(R.string.invoice_due_today)
                } else {
                    result = context.resources.getString(R.string.invoice_overdue)
                }
            }
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    /**
     * Uses the same day count as getDueText, but today counts as due, not overdue. Items without a
     * due date get colorPrimary.
     */
    @ColorInt
    fun getDueColor(position: Int): Int {
        val safeGet = billingItemAt(position)
        @ColorInt var result: Int? = null
        if (safeGet != null && safeGet.info != null) {
            val dueDate = safeGet.info.dueDate
            if (dueDate != null) {
                val now = Date()
                val daysBetween = DateNumberFormatHelper.daysBetween(now, dueDate)
                if (daysBetween >= 0) {
                    result = ContextCompat.getColor(context, R.color.unpaidInvoiceDueIndicator)
                } else {
                    result = ContextCompat.getColor(context, R.color.unpaidInvoiceOverdueIndicator)
                }
            }
        }

        if (result == null) {
            result = ContextCompat.getColor(context, R.color.colorPrimary)
        }
        return result
    }

    fun getItemText(position: Int): String {
        val safeGet = billingItemAt(position)
        var result: String? = null
        if (safeGet != null && safeGet.info != null) {
            result = safeGet.info.infoText
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    /**
     * Hidden when the info text is null or empty, even though getItemText would still return the
     * fallback string.
     */
    fun getItemTextVisibility(position: Int): Int {
        val safeGet = billingItemAt(position)
        return if (safeGet != null && safeGet.info != null && !TextUtils.isEmpty(safeGet.info.infoText)) View.VISIBLE else View.GONE
    }

    /**
     * A bill that has not loaded shows a formatted zero instead of the unavailable text.
     */
    fun getPayableText(): String {
        var result: String? = null
        if (amount != null) {
            result = DateNumberFormatHelper.formatNumber(amount!!)
        }
        if (result == null) {
            result = DateNumberFormatHelper.formatNumber(0.0)
        }
        return result!!
    }

    /**
     * When both values exist, the overpayment text wins over the overdue balance.
     */
    fun getBalanceText(): String? {
        var result: String? = null
        if (overpayment != null) {
            result = String.format(context.resources.getString(R.string.over_pay_amount), DateNumberFormatHelper.formatNumberPlain(overpayment!!))
        }

        if (result == null && balanceOverdue != null) {
            result = String.format(context.resources.getString(R.string.panel_balance_overdue), DateNumberFormatHelper.formatNumberPlain(balanceOverdue!!))
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    @ColorInt
    fun getBalanceColor(): Int {
        // Overpayment is shown in the secondary text color; anything else uses the overdue color,
        // which matches getBalanceText's precedence.
        return if (overpayment != null) ContextCompat.getColor(context, R.color.lightSecondaryText) else ContextCompat.getColor(context, R.color.unpaidInvoiceOverdueIndicator)
    }

    fun getBalanceVisibility(): Int {
        return if (balanceOverdue == null && overpayment == null) View.GONE else View.VISIBLE
    }

    /**
     * Rounds half up to two decimals, so a stored 12.345 becomes 12.35. It throws if no bill has
     * been applied yet.
     */
    fun getPayableAmount(): Double {
        return payableAmount!!.setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    fun getPayableAmountText(): String {
        var result: String? = DateNumberFormatHelper.formatNumberPlain(getPayableAmount())
        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    val recurringPaymentVisibility: Int
        get() = if (recurringPayment == null) View.GONE else View.VISIBLE

    fun getRecurringPaymentText(): String {
        var result: String? = null
        if (recurringPayment != null) {
            result = recurringPayment!!.infoText
        }
        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    /**
     * A missing item, info or PDF URL is reported to the view with code -1 instead of opening
     * anything.
     */
    fun openInvoice(position: Int) {
        val safeGet = billingItemAt(position)
        val pdfUrl = safeGet?.info?.pdfUrl
        if (pdfUrl != null) {
            view.onPdfReady(pdfUrl)
        } else {
            view.onMessageError(-1, null, context.resources.getString(R.string.error_get_invoice))
        }
    }

    private fun billingItemAt(position: Int): BillingItem? {
        return billingItems?.getOrNull(position)
    }

    /**
     * Any exception while mapping the bill is logged and reported as a load error with code -1, so
     * onBillsLoaded is not called.
     */
    private fun applyBill(bill: MyBill) {
        try {
            // Amounts arrive in hundredths of the currency unit
            amount = bill.balance.toDouble() / 100.0
            // Optional amounts stay null when absent, which later turns off their limits or
            // balance lines.
            balanceOverdue = bill.overdueAmount?.toDouble()?.div(100.0)
            overpayment = bill.overpayAmount?.toDouble()?.div(100.0)
            overdueCharge = bill.minimumPayableAmount?.toDouble()?.div(100.0)
            maximumPayable = bill.maximumPayableAmount?.toDouble()?.div(100.0)
            billNumber = bill.infoText
            recurringPayment = bill.recurringPayment
            billingItems = bill.billingItems
            // One slot is reserved per item; with no items the capacity is zero.
            checkedItems = SparseBooleanArray(billingItems?.size ?: 0)

            // The minimum is checked first and wins. With a balance of 50 and a minimum of 80,
            // payableAmount becomes 80.
            if (overdueCharge != null && amount!! < overdueCharge!!) {
                payableAmount = toBigDecimal(overdueCharge!!)
                view.onBillsLoaded()
                return
            }

            // Otherwise the balance is capped at the maximum: a balance of 500 with a maximum of
            // 300 gives 300, and a balance of 200 stays 200.
            payableAmount = if (maximumPayable != null && amount!! > maximumPayable!!) toBigDecimal(maximumPayable!!) else toBigDecimal(amount!!)
            view.onBillsLoaded()
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            view.onLoadError(-1, null, null)
        }
    }

    /**
     * Returns the error text, or null when the value was accepted and stored. If getPayableError
     * throws, the exception is logged and null is returned without storing.
     */
    fun validatePayable(payable: Double): String? {
        var error: String? = null
        try {
            error = getPayableError(payable)
            if (TextUtils.isEmpty(error)) {
                payableAmount = toBigDecimal(payable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return error
    }

    /**
     * The checks run in order: maximum, then negative, then minimum. With a maximum of 300 and a
     * minimum of 80, 350 fails the maximum, -5 fails as below zero, 50 fails the minimum, and 100
     * returns null.
     */
    fun getPayableError(payable: Double): String? {
        var result: String? = null
        if (maximumPayable != null && payable > maximumPayable!!) {
            result = String.format(context.resources.getString(R.string.error_payable_above_maximum), DateNumberFormatHelper.formatNumberPlain(maximumPayable!!))
        }

        if (result == null) {
            if (payable < 0) {
                result = context.resources.getString(R.string.error_payable_below_zero)
            } else if (overdueCharge != null && payable < overdueCharge!!) {
                result = String.format(context.resources.getString(R.string.error_payable_below_overdue_charge), DateNumberFormatHelper.formatNumberPlain(overdueCharge!!))
            }
        }
        return result
    }

    /**
     * A false argument only asks the view to show the confirmation dialog. Passing true performs
     * the cancellation.
     */
    fun confirmCancelRecurring(confirmed: Boolean) {
        if (confirmed) {
            // Without a recurring payment id there is nothing to cancel, so a generic error with
            // code -1 is shown.
            if (recurringPayment == null || TextUtils.isEmpty(recurringPayment!!.id)) {
                view.onError(-1, null, null)
                return
            }
            view.setLoading(true)
            recurringPayments.cancelRecurring(recurringPayment!!.id, object : BaseCallback<Void>() {
                override fun onError(error: ErrorResponse?) {
                    view.setLoading(false)
                    view.onError(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(value: Void?) {
                    // Clearing the field flips recurringPaymentVisibility to GONE and the action
                    // to VISIBLE before the view rebinds its summary.
                    recurringPayment = null
                    view.setLoading(false)
                    view.bindSummaryUpdated()
                }
            })
        } else {
            view.showCancelRecurringDialog()
        }
    }

    /**
     * Overwrites keys 0 through size()-1 with false. With no stored entries it only notifies the
     * view. It throws if no bill has been applied.
     */
    fun clearSelection() {
        val count = checkedItems!!.size()
        if (count > 0) {
            var index = 0
            while (true) {
                checkedItems!!.put(index, false)
                if (++index >= count) {
                    break
                }
            }
        }
        view.onInvoicesChanged()
    }

    /**
     * The view shows loading first; FileCache then calls either openPdf with the result or
     * onPdfDownloadFailed.
     */
    fun downloadPdf(pdfUrl: String) {
        view.showLoading()
        fileCache.download(pdfUrl, { result -> view.openPdf(result) }, { view.onPdfDownloadFailed() })
    }

    /**
     * The due amount is in hundredths, so 2050 is formatted as 20.5 inside the bill_left_amount
     * template.
     */
    fun getBillLeftText(position: Int): String {
        val safeGet = billingItemAt(position)
        var result: String? = null
        if (safeGet != null && safeGet.info != null) {
            val due = safeGet.info.dueAmount
            if (due != null) {
                val dueInSatang = due.toLong()
                result = String.format(context.getString(R.string.bill_left_amount), DateNumberFormatHelper.formatNumberPlain(dueInSatang.toDouble() / 100))
            }
        }

        if (result == null) {
            result = context.resources.getString(R.string.value_unavailable)
        }
        return result
    }

    /**
     * The remaining amount shows only when it is nonzero and differs from the full amount. With an
     * amount of 5000, a due amount of 5000 or 0 hides it, while 2000 shows it.
     */
    fun getBillLeftVisibility(position: Int): Int {
        val item = billingItemAt(position)
        if (item?.info != null && item.info.dueAmount != null) {
            val dueInSatang = item.info.dueAmount!!.toLong()
            return if (dueInSatang == 0L || dueInSatang == item.info.amount) View.GONE else View.VISIBLE
        }
        return View.GONE
    }

}
