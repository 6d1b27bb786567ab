package preflight

import app.presenter.view.LoadingView

/**
 * What PreflightPresenter tells its screen: the check started (the splash then schedules it), the
 * user goes to sign in (or onboarding) or to the dashboard, or the check failed.
 */
interface PreflightView : LoadingView {

    fun onLoadingStarted()

    fun onLoadingFinished() {}

    fun navigateToSignIn()

    fun navigateToDashboard()

    fun onError(code: Int, error: String, message: String)

    fun showErrorDialog() {}
}
