/*
 * Declares what a payment screen must render: processing and success states, transaction and
 * PromptPay results, payment status, card list refreshes, URLs, redirects, confirmation prompts
 * and several kinds of error. Most error methods take a status code plus nullable error and
 * message strings.
 */
package app.payment

import app.presenter.view.LoadingView
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction

interface PaymentView : LoadingView {

  fun showProcessing()

  fun showPaymentSuccess()

  fun showPaymentProcess(transactionId: String)

  fun showPaymentError(statusCode: Int, error: String?, message: String?)

  fun showCardError(statusCode: Int, error: String?, message: String?)

  fun showTransactionError(statusCode: Int, error: String?, message: String?)

  fun showTransactionResult(transaction: Transaction)

  fun showPaymentStatus(ref: String, status: Int)

  fun showTransactionSuccess(transaction: Transaction)

  fun showPromptPay(payment: PromptPayPaymentResponse)

  fun refreshCards()

  /**
   * Overrides LoadingView's showFailure. Its arguments put message before error, unlike the other
   * error methods here, and both are non-null.
   */
  override fun showFailure(statusCode: Int, message: String, error: String)

  fun showWarning(statusCode: Int, error: String?, message: String?)

  fun showNetworkError(statusCode: Int, error: String?, message: String?)

  fun showCardList(amount: String)

  fun showDialogError(statusCode: Int, error: String?, message: String?)

  fun showMessage(message: String?)

  fun showUrl(url: String?)

  fun showServerError(statusCode: Int, error: String?, message: String?)

  /**
   * Here the status code is a String, paired with a retried count.
   */
  fun showStatusCode(statusCode: String, retried: Int)

  fun showRedirect(url: String)

  fun showConfirm(title: String, message: String)

}
