/*
 * Declares all nine payment operations in one interface. Each has the same signature as in this
 * package's single-purpose fetcher and creator interfaces. It does not extend them, so an
 * implementation must also declare those interfaces to be used through them. Every result reaches
 * the caller through a BaseCallback, not a return value.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Payment
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.card.Card

interface PaymentRepository {
  /**
   * Same parameters as fetchSavedCards below; only the operation name tells them apart.
   */
  fun fetchCardList(id: String, callback: BaseCallback<List<Card>>)

  fun createCardTransaction(id: String, paymentCycleId: Int, publicToken: String, securityCode: String?, callback: BaseCallback<Transaction>)

  fun createBankTransaction(isSaved: Boolean, amount: Int, discriminator: String,
      token: String, id: String?, callback: BaseCallback<Transaction>)

  /**
   * Takes a bankCode and an optional accountNumber, whereas createBankTransaction takes a
   * discriminator, a token and an optional id.
   */
  fun createTransaction(isSaved: Boolean, amount: Int, bankCode: String, accountNumber: String?, callback: BaseCallback<Transaction>)

  fun createPromptPayPayment(amount: Int, id: String?, callback: BaseCallback<PromptPayPaymentResponse>)

  fun fetchPaymentStatus(id: String, callback: BaseCallback<PaymentStatus>)

  fun fetchPayment(isSaved: Boolean, callback: BaseCallback<Payment>)

  fun fetchTransaction(id: String, callback: BaseCallback<Transaction>)

  fun fetchSavedCards(id: String, callback: BaseCallback<List<Card>>)
}
