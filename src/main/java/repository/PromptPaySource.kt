/*
 * Backs the PaymentStatusFetcher interface with a PaymentRepository, covering both status lookup
 * by transaction id and PromptPay payment creation.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import app.payment.PaymentRepository
import app.payment.PaymentStatusFetcher

class PromptPaySource(private val mRepo: PaymentRepository) : PaymentStatusFetcher {

    override fun fetchPaymentStatus(transactionId: String, callback: BaseCallback<PaymentStatus>) {
        // Looks up the status of a known transaction id, and the result comes back through the
        // callback.
        mRepo.fetchPaymentStatus(transactionId, callback)
    }

    override fun createPromptPayPayment(amount: Int, accessToken: String?, callback: BaseCallback<PromptPayPaymentResponse>) {
        // The amount and the nullable access token go straight to the repository, which answers
        // with a PromptPayPaymentResponse.
        mRepo.createPromptPayPayment(amount, accessToken, callback)
    }
}
