/*
 * Drives the PromptPay payment screen by asking for a transaction's status and turning the answer
 * into view calls. The status fetcher is injected when the presenter is built, so it must be ready
 * before checkPaymentStatus runs. Each check that comes back "pending" asks the view to schedule
 * another poll, so repeated polling depends on the view calling checkPaymentStatus again.
 * "success", "failed" and "cancelled" stop polling and report the result. The pending flag keeps
 * whether the last answer was still pending, and the other methods format the amount and build a
 * time-stamped file name.
 */
package com.gartavik.android.payment.features.promptpay

import android.content.Context

import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.payment.entity.PaymentStatus

import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.payment.PaymentStatusFetcher
import io.finnmobile.R
import paymentdi.DaggerPaymentComponent
import paymentdi.PaymentModule
import promptpayview.PromptPayProcessView

import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PromptPayProcessPresenter(
        context: Context,
        private val listener: PromptPayProcessView,
        val transactionId: String,
        val qrCodeUrl: String,
        val payAmount: Double,
        val millisUntilFinished: Long
) : BasePresenter<PromptPayProcessView>(context, listener) {

    private var pending = false

    @Inject
    lateinit var getPaymentStatusUsecase: PaymentStatusFetcher

    init {
        // This fills the lateinit fetcher, and it throws if AppComponentHolder.getInstance()
        // returns null.
        DaggerPaymentComponent.builder().appComponent(AppComponentHolder.getInstance()!!.component).paymentModule(PaymentModule()).build().inject(this)
    }

    fun getFileName(): String {
        val date = Date()
        // The pattern gives day-month-year_hour-minute in the default time zone, so two names made
        // within the same minute are identical.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy_HH-mm")
        return "prompy_pay_${dateFormat.format(date)}"
    }

    fun getFormattedAmount(): String {
        // If the formatter returns null, the view shows the localized "value unavailable" text
        // instead of a number.
        return DateNumberFormatHelper.formatNumberPlain(payAmount)
                ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun checkPaymentStatus()
    {
        // With an empty id no request is made and the view is not told anything.
        if(transactionId.isEmpty())
            return

        getPaymentStatusUsecase.fetchPaymentStatus(transactionId, object : BaseCallback<PaymentStatus>() {

            override fun onError(error: ErrorResponse?) {
                pending = false
                // The amount goes to the view in hundredths, e.g. 12.34 becomes 1234; the scaled
                // value is rounded to the nearest whole number.
                view.onPaymentFailed(error!!.code, transactionId, Math.round(payAmount*100).toInt(), error.errorDescription)
            }

            override fun onSuccess(response: PaymentStatus?) {
                // The loading indicator is hidden before the state is checked, so it is hidden
                // even when the state matches no branch.
                view.showLoading(false)
                // Any state other than the four listed strings falls through, so pending is
                // unchanged and no further poll is scheduled.
                when(response!!.state) {
                    "success" -> {
                        pending = false
                        view.stopStatusPolling()
                        view.onPaymentSucceeded()
                    }
                    "failed", "cancelled" -> {
                        pending = false
                        view.stopStatusPolling()
                        // This passes -1 as the code, with the id, amount and info text from the
                        // response rather than the presenter's own values.
                        view.onPaymentFailed(-1, response.id, response.amount, response.infoText)
                    }
                    "pending" -> {
                        pending = true
                        view.scheduleStatusPolling()
                    }
                }
            }
        })
    }

    /**
     * This always returns false, whatever the pending flag holds.
     */
    fun isPollingEnabled(): Boolean {
        return false
    }

}
