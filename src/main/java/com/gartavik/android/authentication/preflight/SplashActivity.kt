/*
 * Shows the launch screen and lets PreflightPresenter decide where the user goes next. Each
 * onResume starts a preflight check, and when the presenter reports that loading has started, the
 * activity asks it to post a further check with a delay of 500. The outcome arrives through the
 * PreflightView callbacks, which open onboarding, the sign-in form of onboarding or the dashboard,
 * and then finish this activity so it does not stay on the back stack.
 */
package com.gartavik.android.authentication.preflight

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import com.gartavik.android.AppConfig
import com.gartavik.android.authentication.onboard.OnboardIntent
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.main.container.DashboardIntent
import dialog.ErrorDialog
import io.finnmobile.R
import preflight.PreflightView

class SplashActivity : BasePresenterActivity<PreflightPresenter>(), PreflightView {
    companion object {}

    override fun createPresenter(): PreflightPresenter = PreflightPresenter(this)

    override fun onError(errorCode: Int, error: String, message: String) {
        // Only the configured application error code is shown through the base class; any other
        // code sends the user to onboarding with the flag false and closes the splash.
        if (errorCode == AppConfig.errorCode()) {
            super.showError(errorCode, error, message)
        } else {
            OnboardIntent(this, false).startActivity(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ButterKnife.bind(this)
        setFullScreen(true)
        setTrackScreen(true)
        setScreenName(getString(R.string.screen_splash))

        // Masks the debuggable bit out of the application flags, so the crash hook is attached
        // only in debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            findViewById<View>(R.id.lineLogoImageView).setOnClickListener { crashForTest(it) }
        }
    }

    // In a debuggable build, tapping the logo throws on purpose.
    private fun crashForTest(view: View) {
        throw RuntimeException("Test Crash")
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity returns to the foreground, so coming back to the splash
        // starts the check again.
        presenter.startPreflightCheck()
    }


    override fun onLoadingStarted() {
        presenter.postPreflightCheck(500)
    }

    override fun navigateToSignIn() {
        // Unlike the error path, onboarding opens here with the flag true.
        OnboardIntent(this, true).startActivity(this)
        finish()
    }

    override fun showErrorDialog() {
        ErrorDialog.newInstance().show(supportFragmentManager, "")
    }

    override fun navigateToDashboard() {
        DashboardIntent(this).startActivity(this)
        finish()
    }
}
