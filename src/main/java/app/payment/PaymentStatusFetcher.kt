/*
 * Groups two operations: fetching a payment's status by id, and creating a PromptPay payment for
 * an amount with an optional id.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse

interface PaymentStatusFetcher {

  fun fetchPaymentStatus(id: String, callback: BaseCallback<PaymentStatus>)

  fun createPromptPayPayment(amount: Int, id: String?, callback: BaseCallback<PromptPayPaymentResponse>)

}
