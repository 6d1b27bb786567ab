/*
 * Declares payment screen callbacks for progress, success, failure and a numeric result with
 * optional text, over the LoadingView controls.
 */
package app.payment2

import app.presenter.view.LoadingView

interface PaymentView : LoadingView {
    fun showProgress()
    fun onPaymentSuccess()
    fun hideProgress()
    fun showPaymentResult(param1: Int, param2: String?)
    fun onPaymentFailed()
}
