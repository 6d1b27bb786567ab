package contract

import app.presenter.view.LoadingView

/**
 * The edit e-mail screen as EditEmailPresenter drives it.
 */
interface EditEmailView : LoadingView {

    /** Save is offered only while the text differs from the stored address. */
    fun setSaveMenuEnabled(isEnabled: Boolean)

    fun navigateToEmailComplete(email: String)

    fun showError(code: Int, error: String, message: String)
}
