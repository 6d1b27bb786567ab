/*
 * Runs the card-entry screen: it takes the card expiry from either a card.io scan result or a date
 * picker, checks typed input through the injected usecase, and sends the card details for
 * tokenization. The `init` block injects `mUsecase`, so the listeners and `submitPayment` can only
 * work after construction has finished. `expiryMonth` and `expiryYear` are shared state, written
 * by `handleScanResult` or `onDateSet` and read by `submitPayment`. Exceptions from input
 * checking, scan handling and date handling are logged to analytics instead of being rethrown.
 */
package com.gartavik.android.payment.features.card

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import app.analytics.AnalyticsTracker
import cardpayment.CardUsecase
import cardpayment.CardView
import cardpaymentdi.PresenterComponent
import cardpaymentdi.PresenterModule
import app.di.AppComponentHolder
import com.gartavik.android.common.presenter.BasePresenter
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tokenizer.CardTokenizer

class CardPresenter(activity: Activity) : BasePresenter<CardView>(activity), DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var mUsecase: CardUsecase
    /**
     * Stays null until `handleScanResult` sees a valid expiry or `onDateSet` runs; it is written
     * only from inside this class.
     */
    var expiryMonth: Int? = null
        private set
    var expiryYear: Int? = null
        private set
    /**
     * True when the picker was opened by focus and false when it was opened by a click;
     * `onDateSet` passes it to `setExpiryDate`.
     */
    private var focused: Boolean = false

    /**
     * Each read of this property builds a new listener; it opens the picker only when focus is
     * gained.
     */
    val focusListener: View.OnFocusChangeListener
        get() = View.OnFocusChangeListener { view1, hasFocus ->
            if (hasFocus) {
                view.showDatePicker()
                focused = true
            }
        }

    val clickListener: View.OnClickListener
        get() = View.OnClickListener {
            view.showDatePicker()
            focused = false
        }

    val textWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    // A null error clears the message by passing 0 to the view; otherwise the
                    // error's `toInt()` value is shown.
                    val fillError = mUsecase.getInputError(s)
                    if (fillError == null) {
                        view.showInputError(0)
                    } else {
                        view.showInputError(fillError.toInt())
                    }
                } catch (e: Exception) {
                    AnalyticsTracker.logException(e)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

    /**
     * `getInstance()!!` makes construction throw if the holder is null.
     */
    init {
        PresenterComponent.builder()
                .appComponent(AppComponentHolder.getInstance()!!.component)
                .presenterModule(PresenterModule())
                .build()
                .inject(this)
    }

    fun handleScanResult(data: Intent?) {
        try {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                // If the extra key exists but holds no card, `!!` throws; the catch below logs it
                // and the view is not updated.
                val scanResult = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!

                val expiry: String?
                if (scanResult.isExpiryValid) {
                    expiryMonth = scanResult.expiryMonth
                    expiryYear = scanResult.expiryYear
                    // For example, month 3 and year 2031 give "03/31"; the year is reduced to its
                    // last two digits.
                    expiry = String.format(Locale.ENGLISH, "%02d/%02d", scanResult.expiryMonth, scanResult.expiryYear % 100)
                } else {
                    expiry = null
                }
                // With an invalid expiry, the view gets an empty string and the stored expiry
                // fields keep their earlier values.
                view.fillCardDetails(scanResult.cardholderName,
                        scanResult.cardNumber,
                        expiry ?: "",
                        scanResult.cvv)
            } else {
                view.onScanCancelled()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun submitPayment(nameText: String, numberText: String, cvvText: String) {
        view.setLoading(true)
        view.setSubmitEnabled(false)
        // Both expiry fields must already be set by `handleScanResult` or `onDateSet`; otherwise
        // `!!` throws before tokenization starts. Both callbacks clear loading and enable submit
        // again.
        mUsecase.tokenizeCard(nameText, numberText, cvvText, expiryMonth!!, expiryYear!!, object : CardTokenizer.TokenizeCallback {
            override fun onSuccess(token: String) {
                view.setLoading(false)
                view.onCardTokenized(token)
                view.setSubmitEnabled(true)
            }

            override fun onError(error: Throwable) {
                view.setLoading(false)
                view.onTokenizeError(error)
                view.setSubmitEnabled(true)
            }
        })
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            expiryMonth = monthOfYear
            expiryYear = year
            val cal = Calendar.getInstance()
            cal.time = Date()

            val currentYear = cal.get(Calendar.YEAR)
            val currentMonth = cal.get(Calendar.MONTH) + 1
            // The first clause covers any earlier year, so the second clause only matters in the
            // same year. For example, in month 5 of year Y, picking month 4 of Y counts as expired
            // and picking month 5 does not.
            val isExpired = currentYear > year || currentYear >= year && currentMonth > monthOfYear

            // Uses the same "%02d/%02d" format as a scan result, so both input paths show the
            // expiry the same way.
            this.view.setExpiryDate(String.format(Locale.ENGLISH,
                    "%02d/%02d",
                    monthOfYear,
                    year % 100),
                    isExpired,
                    this.focused)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }

    }
}
