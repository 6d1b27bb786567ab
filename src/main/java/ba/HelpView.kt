package ba

import app.presenter.view.LoadingView

/**
 * The help screen: opens the help centre or the live chat, or says there is no connection.
 */
interface HelpView : LoadingView {
    fun setLoadingVisible(visible: Boolean)

    fun showConnectionError()

    fun showHelpCenter()

    fun openLiveChat()
}
