/*
 * Supplies the receipt values for the payment-complete screen. It reads the transaction id and the
 * amount in cents from the launching intent, formats the amount, and exposes details of the
 * application's payee. Injection in `init` sets `mApplication`, which every payee getter reads.
 * When there is no payee, those getters return null or `GONE`.
 */
package com.gartavik.android.payment.features.complete

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.di.AppComponentHolder
import app.talvoza.api.TalvoZaService
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PaymentCompletePresenter(activity: Activity) : BasePresenter<TalvoZaService>(activity) {

    @Inject
    lateinit var mApplication: RockyApplication

    private val paymentView: TalvoZaService

    // Amount in cents
    private val amount: Int
    val transactionId: String?

    val formattedAmount: String
        get() {
            try {
                // For example, 12345 cents becomes 123.45 before formatting; if formatting fails,
                // the `value_unavailable` string is returned.
                val amountAsNumber = amount / 100.0
                return DateNumberFormatHelper.formatNumberPlain(amountAsNumber)
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                return viewContext.resources.getString(R.string.value_unavailable)
            }
        }

    val maskedNumber: String?
        get() {
            // Replaces each '*' in the payee name with a bullet. A missing or empty name gives
            // null.
            mApplication.payee
                    ?.name
                    ?.takeIf { !TextUtils.isEmpty(it) }
                    ?.let { return it.replace('*', '\u2022', false) }

            return null
        }

    /**
     * Returns the payee's `cdratorId`, not its name; the activity passes it to `logPurchase`.
     */
    val payeeName: String?
        get() = mApplication.payee?.cdratorId

    val payeeVisibility: Int
        get() = if (mApplication.payee != null) View.VISIBLE else View.GONE

    val payeeNumberText: String?
        get() {
            val payee = mApplication.payee
            if (payee != null) {
                val responseFormat = viewContext.getString(R.string.payment_complete_payee_number)
                return String.format(responseFormat, payee.phoneNumber)
            }
            return null
        }

    init {
        AppComponentHolder
                .getInstance()!!
                .component!!
                .injectPaymentComplete(this)

        paymentView = view
        transactionId = activity.intent.getStringExtra(EXTRA_TRANSACTION_ID)
        // A missing amount extra becomes 0, so the receipt shows a zero total.
        amount = activity.intent.getIntExtra(EXTRA_TRANSACTION_AMOUNT, 0)
    }

    fun onStart() {

    }

    fun createPaymentFileName(): String {
        // The name has minute precision, so saves made within the same minute get the same name.
        return "payment_" + SimpleDateFormat("dd-MM-yyyy_HH-mm").format(Date())
    }

    fun hasPayee(): Boolean = mApplication.payee != null

    /**
     * Does the same cents-to-units division as `formattedAmount` but without formatting; it is
     * used for purchase logging.
     */
    val amountValue: Double
        get() = amount / 100.0

    companion object {

        const val EXTRA_TRANSACTION_ID = "transactionId"
        const val EXTRA_TRANSACTION_AMOUNT = "transaction_amount"
    }
}
