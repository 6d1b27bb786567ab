/*
 * Fetches one payment status per call and turns its state into a call on the PaymentView.
 * "pending" keeps isPending true and asks the view to poll again. "success" cancels polling and
 * opens the completion screen. "failed", "cancelled", an empty state or a fetch error clear
 * isPending and show the failure view. transactionId is writable so the activity can replace it on
 * a new intent.
 */
package com.gartavik.android.payment.features.process

import android.content.Context
import android.text.TextUtils
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.payment.entity.PaymentStatus
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import javax.inject.Inject
import app.payment.PaymentStatusFetcher
import app.payment2.PaymentView
import paymentdi.PaymentComponent
import paymentdi.PaymentModule

class ProcessPaymentPresenter constructor(context: Context, transactionId: String) : BasePresenter<PaymentView>(context) {

    @Inject
    lateinit var getPaymentStatusUseCase: PaymentStatusFetcher

    private var statusId: String? = null
    /**
     * Set from the status's amount on each successful fetch and passed by the activity to the
     * completion screen.
     */
    var resultCode: Int = 0
        private set
    var transactionId: String = ""
    var isPending: Boolean = false
        private set

    init {
        this.transactionId = transactionId
        // Starts pending so the activity's onResume begins polling before any status is known.
        this.isPending = true

        // The app component holder must be set up before construction, or the !! throws.
        PaymentComponent.builder()
            .appComponent(AppComponentHolder.getInstance()!!.component)
            .paymentModule(PaymentModule()).build()
            .injectInto(this)
    }

    fun checkPaymentStatus() {
        // An empty id cannot be queried, so the view is told the payment failed.
        if (TextUtils.isEmpty(transactionId)) {
            view.onPaymentFailed()
        } else {
            getPaymentStatusUseCase.fetchPaymentStatus(transactionId, object : BaseCallback<PaymentStatus>() {
                override fun onError(error: ErrorResponse?) {
                    view.showLoading(false)
                    isPending = false
                    // The error must be non-null; its code and description go to the failure view.
                    view.showPaymentResult(error!!.code, error.errorDescription)
                }

                override fun onSuccess(paymentStatus: PaymentStatus?) {
                    view.showLoading(false)
                    statusId = paymentStatus!!.id
                    resultCode = paymentStatus.amount
                    val status = paymentStatus.state
                    // A missing or empty state counts as a failure with code -1 and no message.
                    if (TextUtils.isEmpty(status)) {
                        isPending = false
                        view.showPaymentResult(-1, null)
                    } else if (status != null) {
                        // Any other state value changes nothing and queues no further poll.
                        when (status) {
                            "pending" -> {
                                isPending = true
                                view.onPaymentSuccess()
                            }
                            "success" -> {
                                isPending = false
                                // Cancels any queued poll before hideProgress starts the
                                // completion screen.
                                view.showProgress()
                                view.hideProgress()
                            }
                            "failed", "cancelled" -> {
                                isPending = false
                                view.showPaymentResult(-1, paymentStatus.infoText)
                            }
                        }
                    }
                }
            })
        }
    }
}
