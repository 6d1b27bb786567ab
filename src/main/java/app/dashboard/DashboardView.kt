/*
 * Declares the display operations a dashboard screen implements (dialogs, alerts, errors,
 * messages, an empty state, unread counts, tab position and the dashboard data itself), on top of
 * the inherited LoadingView controls.
 */
package app.dashboard

import com.gartavik.android.main.dashboard.entity.Dashboard
import app.presenter.view.LoadingView

interface DashboardView : LoadingView {
    fun showDialog(what: Int, text1: String?, text2: String?)
    fun showUnreadCount(unreadCount: Int)
    fun showAlert(what: Int, text1: String?, text2: String?)
    fun showError(what: Int)
    fun showEmptyState()
    fun showMessage(message: String?)
    fun showTabPosition(tabPosition: Int)
    fun showDashboard(dashboard: Dashboard?)
    fun updateDashboard(dashboard: Dashboard?)
    fun clearDashboard()
}
