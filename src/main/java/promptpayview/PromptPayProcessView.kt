package promptpayview

import app.presenter.view.LoadingView

/**
 * The PromptPay QR screen as PromptPayProcessPresenter drives it while it polls the payment.
 */
interface PromptPayProcessView : LoadingView {
    /** The payment is still pending: check again later. */
    fun scheduleStatusPolling()

    fun stopStatusPolling()

    /** amount is in hundredths; code is -1 for a failed or cancelled payment, else the HTTP code. */
    fun onPaymentFailed(code: Int, transactionId: String, amount: Int, message: String)

    fun onPaymentSucceeded()
}
