package contract

import app.presenter.view.LoadingView

/**
 * What the data top-up presenter asks of its screen.
 */
interface DataToppingView : LoadingView {

    fun showError(code: Int, error: String?, description: String?)

    fun updateView()

    fun onItemSelected(position: Int)

    /**
     * The balance is too low; the message comes from the server.
     */
    fun showInsufficientBalance(message: String?)

    fun showBuyError(code: Int, error: String?, description: String?)

    fun showNoSelection()
}
