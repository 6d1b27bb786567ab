package contract

import app.presenter.view.LoadingView

/**
 * The notification list screen as its presenter drives it. Positions are indexes into the
 * presenter's loaded messages.
 */
interface NotificationsListView : LoadingView {

    fun onMessagesLoaded()

    fun onMessagesCleared()

    fun onMessageUpdated(position: Int)

    fun onMessageRemoved(position: Int)

    fun openMessage(messageId: String?)

    fun showLoadError(code: Int, error: String?, message: String?)

    fun showDeleteError(code: Int, error: String?, message: String?)
}
