package notifications

import com.gartavik.android.notification.entity.NotificationMessageShortcut
import com.gartavik.android.packages.entity.Package
import app.presenter.view.LoadingView

/**
 * Scheme notifications display.
 */
interface NotificationView : LoadingView {

    /**
     * Shows loading progress dialog.
     */
    fun showProgress(rId: Int, title: String?, message: String?)

    /**
     * Hides loading progress dialog.
     */
    fun hideLoading()

    /**
     * Shows notification dialog.
     */
    fun showNotification(rId: Int, title: String?, message: String?)

    /**
     * Shows link button for add payment
     */
    fun showLink(url: String)

    /**
     * Shows link button for tracking code
     */
    fun showPackage(pkg: Package)

    /**
     * Shows notification shortcut.
     */
    fun showShortcut(shortcut: NotificationMessageShortcut)

    /**
     * Shows empty notification.
     */
    fun showEmpty()

    /**
     * Shows action bar title.
     */
    fun showTitle(title: String?)

    /**
     * Shows message
     */
    fun showMessage2(message: String)

}
