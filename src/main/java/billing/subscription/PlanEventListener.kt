/*
 * Receives plan error and result events, each with a code, message and data, plus refresh, toggle
 * and dismiss signals.
 */
package billing.subscription

import app.presenter.view.LoadingView

interface PlanEventListener : LoadingView {
    fun onError(errCode: Int, errMessage: String, errData: String)

    fun onRefresh()

    fun onToggle(checked: Boolean)

    fun onDismiss()

    fun onResult(successCode: Int, successMessage: String, successData: String)
}
