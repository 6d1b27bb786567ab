/*
 * Declares the callbacks a dashboard presenter uses to show loading, messages, the login screen
 * and dashboard navigation.
 */
package auth.ui

import com.gartavik.android.main.container.DashboardIntent
import app.presenter.view.LoadingView

interface DashboardView : LoadingView {
    fun showLoginScreen()
    fun showMessage(resId: Int, message: String?)
    fun navigateTo(intent: DashboardIntent)
    fun openDashboardSection(intent: DashboardIntent)
}
