package payee

import app.presenter.view.LoadingView

/**
 * The pay-for-others screens as PayeePresenter drives them: the number entry finds a payee, the
 * other bill shows it. Each screen overrides the calls that reach it.
 */
interface PayeeView : LoadingView {

    /** The payee was found and stored on the application. */
    fun openOtherBills() {}

    /** The server answered that the number cannot be paid for here; go back to the first tab. */
    fun onTabResetRequested() {}

    /** The stored payee has been read; the bill can be drawn. */
    fun refreshBillInfo() {}

    fun onServerError(errorCode: Int, errorType: String?, description: String?) {}

    fun onDataEmpty() {}

    fun onDataRefreshed() {}

    fun onLoadingFinished() {}
}
