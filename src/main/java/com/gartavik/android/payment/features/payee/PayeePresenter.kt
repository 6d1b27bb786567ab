/*
 * Drives PayeeView for paying a bill to a payee. fetchPayee looks up a payee by the normalized
 * phone number through ApiService and stores the result on the application object. bindPayee later
 * reads it back, converts the amounts from hundredths, clamps the starting payable amount into the
 * minimum to maximum range and refreshes the view. validateAmount checks entered amounts against
 * the same bounds and keeps a valid one, and setNormalizedNumber must run before fetchPayee or the
 * lookup is rejected.
 */
package com.gartavik.android.payment.features.payee

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import payee.PayeeView

class PayeePresenter: BasePresenter<PayeeView> {

    @Inject
    lateinit var mApi: ApiService
    @Inject
    lateinit var mApplication: RockyApplication

    var phoneNumber: String? = null
    var maskedName: String? = null
    private var total = 0.0
    private var minimum: Double? = null
    private var maximum: Double? = null
    var infoText: String? = null
    /**
     * Stored as BigDecimal and rounded to two decimals with HALF_UP only when read through
     * getPayableAmount.
     */
    private var payableAmount : BigDecimal? = null
    private var normalizedNumber: String? = null

    constructor(fragment: Fragment) : super(fragment) {
        // Injection happens in the constructor, so mApi and mApplication are set before any method
        // runs; a missing holder or component throws NullPointerException.
        AppComponentHolder.getInstance()!!.component!!.injectPayee(this)
    }

    constructor(activity: Activity) : super(activity) {
        AppComponentHolder.getInstance()!!.component!!.injectPayee(this)
    }

    val formattedPayableAmount: String
        get() = try {
            DateNumberFormatHelper.formatNumberPlain(getPayableAmount())
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }

    /**
     * Returns the error text, or null for a valid amount, and payableAmount changes only when
     * there is no error. An exception is logged, returns null and leaves payableAmount unchanged.
     */
    fun validateAmount(amount: Double): String? {
        val error: String?
        try {
            error = getAmountError(amount)
            if (null == error)
                payableAmount = toBigDecimal(amount)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            return null
        }

        return error
    }

    /**
     * Rules are checked in the order maximum, negative, minimum, and only the first failure is
     * reported. With minimum 50.0 and maximum 200.0, 250 gets the maximum message, -5 the
     * below-zero message, 30 the minimum message, and 100 returns null.
     */
    fun getAmountError(amount: Double): String? {
        if (null != maximum && amount > maximum!!) {
            return String.format(viewContext.resources.getString(R.string.error_payable_above_maximum),
                    DateNumberFormatHelper.formatNumberPlain(maximum!!))
        } else {
            if (0 > amount)
                return viewContext.resources.getString(R.string.error_payable_below_zero)
            else if (null != minimum && amount < minimum!!) {
                return String.format(viewContext.resources.getString(R.string.error_payable_below_overdue_charge),
                        DateNumberFormatHelper.formatNumberPlain(minimum!!))
            }
        }
        return null
    }

    /**
     * Empty input becomes "". On API 21 and up, PhoneNumberUtils.normalizeNumber keeps digits and
     * a leading plus and turns letters into keypad digits; older versions keep the text as typed.
     */
    fun setNormalizedNumber(number: CharSequence) {
        normalizedNumber = if (TextUtils.isEmpty(number)) ""
        else number.toString()
        normalizedNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            PhoneNumberUtils.normalizeNumber(normalizedNumber)
        else normalizedNumber
    }

    fun bindPayee() {
        // A null payee makes the view report a server error with code -1 and no message.
        val payee = mApplication.payee
        if (null != payee) {
            phoneNumber = payee.phoneNumber
            maskedName = payee.name
            if (!TextUtils.isEmpty(maskedName))
                // Masking asterisks in the name are shown as bullet characters.
                maskedName = maskedName!!.replace('*', '\u2022')
            // Server amounts are in hundredths, so 12345 becomes 123.45.
            total = payee.total / 100.0
            minimum = if (null == payee.minimum) null else payee.minimum!! / 100.0
            maximum = if (null == payee.maximum) null else payee.maximum!! / 100.0
            infoText = payee.infoText

            // Clamps total into the bounds. Total 80.0 with minimum 100.0 gives 100.0, and total
            // 300.0 with maximum 250.0 gives 250.0; otherwise total is used.
            payableAmount = when {
                null != minimum && total < minimum!! -> toBigDecimal(minimum!!)
                null != maximum && total > maximum!! -> toBigDecimal(maximum!!)
                else -> toBigDecimal(total)
            }

            view.refreshBillInfo()
        } else view.onServerError(-1, null, null)
    }

    fun fetchPayee() {
        // A request is sent only for a non-empty number. Otherwise the view gets code -1 with the
        // invalid-phone-number message.
        if (!TextUtils.isEmpty(normalizedNumber)) {
            executeRequest(mApi.getPayee(normalizedNumber), object : BaseCallback<Payee>() {
                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    // Code 302 asks the view to reset its tab; any other code goes to
                    // onServerError with the error's text. A null error throws at the !!.
                    if (error!!.code == 302)
                        view.onTabResetRequested()
                    else
                        view.onServerError(error.code, error.error, error.errorDescription)
                }

                override fun onSuccess(result: Payee?) {
                    // A null result is stored as is, and bindPayee then reports code -1.
                    mApplication.payee = result
                    view.openOtherBills()
                }
            })
        } else view.onServerError(-1, null, viewContext.getString(R.string.bill_invalid_phone_number))
    }

    /**
     * If formatting total throws, 0.0 is formatted instead.
     */
    fun getFormattedTotal(): String = try {
        DateNumberFormatHelper.formatNumber(this.total)
    } catch (e: Exception) {
        AnalyticsTracker.logException(e)
        DateNumberFormatHelper.formatNumber(0.0)
    }

    /**
     * An unset payableAmount reads as 0.0.
     */
    fun getPayableAmount(): Double = if (null == this.payableAmount) 0.0 else this.payableAmount!!.setScale(2,
            RoundingMode.HALF_UP).toDouble()

    val infoTextVisibility: Int
        get() = try {
            // Empty or null info text is made INVISIBLE, which keeps its layout space; GONE is
            // used only after an exception.
            if (TextUtils.isEmpty(infoText)) View.INVISIBLE else View.VISIBLE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
}
