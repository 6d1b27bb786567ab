package app.payment

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.request.RequestTag
import com.gartavik.android.payment.entity.Payment
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.card.Card

/**
 * The payment API behind the payment use cases (repository.* sources). Every call goes through tag,
 * so the requests of one screen can be cancelled together.
 *
 * The sources map onto these methods as the presenters use them: CardSource (removing a saved card)
 * calls fetchCardList, CardListSource (adding a tokenized card) calls fetchSavedCards; both answer
 * with the saved cards left.
 */
class PaymentDataSource(private val tag: RequestTag, private val api: ApiService) : PaymentRepository {

  /** Deletes the saved card with this token. */
  override fun fetchCardList(id: String, callback: BaseCallback<List<Card>>) {
    tag.execute(api.deleteCreditCard(id), callback)
  }

  /** Saves the card of this gateway token. */
  override fun fetchSavedCards(id: String, callback: BaseCallback<List<Card>>) {
    tag.execute(api.addCreditCard(id), callback)
  }

  /** Mobile banking: id is the bank, paymentCycleId the amount, publicToken the return URL. */
  override fun createCardTransaction(id: String, paymentCycleId: Int, publicToken: String, securityCode: String?, callback: BaseCallback<Transaction>) {
    tag.execute(api.createBankTransaction(id, paymentCycleId, publicToken, securityCode), callback)
  }

  /** LINE Pay: discriminator is the confirm URL, token the cancel URL, id the payee. */
  override fun createBankTransaction(isSaved: Boolean, amount: Int, discriminator: String,
      token: String, id: String?, callback: BaseCallback<Transaction>) {
    tag.execute(api.createLinePayTransaction(isSaved, amount, token, discriminator, id), callback)
  }

  /** Card payment: bankCode is the saved card's token, accountNumber the payee. */
  override fun createTransaction(isSaved: Boolean, amount: Int, bankCode: String, accountNumber: String?, callback: BaseCallback<Transaction>) {
    tag.execute(api.createSolvilixPayment(isSaved, amount, bankCode, accountNumber), callback)
  }

  override fun createPromptPayPayment(amount: Int, id: String?, callback: BaseCallback<PromptPayPaymentResponse>) {
    tag.execute(api.createPromptPayPayment(amount, id), callback)
  }

  override fun fetchPaymentStatus(id: String, callback: BaseCallback<PaymentStatus>) {
    tag.execute(api.getPaymentStatus(id), callback)
  }

  override fun fetchPayment(isSaved: Boolean, callback: BaseCallback<Payment>) {
    tag.execute(api.getNewPayment(isSaved), callback)
  }

  /** LINE Pay: captures the payment once the payer confirmed it in LINE. */
  override fun fetchTransaction(id: String, callback: BaseCallback<Transaction>) {
    tag.execute(api.createLinePayCapture(id), callback)
  }
}
