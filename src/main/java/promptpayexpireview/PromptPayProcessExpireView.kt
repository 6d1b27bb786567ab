package promptpayexpireview

import app.presenter.view.LoadingView

/**
 * The PromptPay expired or failed screen.
 */
interface PromptPayProcessExpireView : LoadingView {
    fun onRetry()
}
