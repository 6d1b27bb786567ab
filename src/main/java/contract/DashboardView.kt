package contract

import app.presenter.view.LoadingView
import com.gartavik.android.main.dashboard.entity.Dashboard

/**
 * The dashboard screen as DashboardActivityPresenter drives it: dashboard loads, the blocked or
 * failed states, language, badges and the rate dialog.
 */
interface DashboardView : LoadingView {

    /** A failed load: the code with the server's error name as title and its description. */
    fun showDialog(code: Int, title: String?, message: String?)

    /** A reload (pull to refresh): the pager is kept and its current page gets the new data. */
    fun showDailyMission(dashboard: Dashboard)

    /** The first load: the pager is built. */
    fun onDashboardLoaded(dashboard: Dashboard)

    /** The lucky-rewards badge: rewards plus active missions. */
    fun showTabPosition(index: Int)

    /** The language ("en" or "th") the account now has. */
    fun showLanguage(language: String)

    /** The unread notification count. */
    fun showError(count: Int)

    /** The unread reward count. */
    fun showUnreadCount(count: Int)

    /** Opens help; called when the help item is chosen. */
    fun hideLoading()

    /** Asks the user to rate the app. */
    fun showEmptyState()

    /** A failed language change. */
    fun showAlert(type: Int, title: String?, message: String?)
}
