/*
 * Runs the sign-in screen, sending button taps to email or Facebook sign-in and reacting to
 * SignInPresenter through the DashboardView callbacks. On creation it logs out of Facebook and
 * registers the presenter's callback manager and default callback, so the Facebook result that
 * arrives in onActivityResult reaches that manager and then the presenter. Error callbacks show
 * text through handleError with code -1. Both navigation callbacks clear the application session,
 * start the dashboard and finish the host activity.
 */
package com.gartavik.android.authentication.signin

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auth.ui.DashboardView
import auth.ui.FacebookLogin
import butterknife.ButterKnife
import butterknife.OnClick
import com.facebook.internal.CallbackManagerImpl
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.email.EmailSignInIntent
import com.gartavik.android.main.container.DashboardIntent
import io.finnmobile.R
import view.BasePresenterFragment

class SignInFragment : BasePresenterFragment<SignInPresenter>(), DashboardView {
    companion object {}

    override fun createPresenter(context: Context) = SignInPresenter(this)

    override fun showMessage(errorCode: Int, errorMessage: String?) {
        // The incoming errorCode is not passed on; handleError always receives -1 and no title.
        handleError(-1, null, errorMessage)
    }

    override fun showLoginScreen() {
        handleError(-1, null, requireContext().resources.getString(R.string.error_sign_in_no_connection))
    }

    override fun navigateTo(intent: DashboardIntent) {
        activity?.let {
            // The session is cleared before the dashboard starts, and only while the fragment is
            // attached to an activity.
            val application = requireActivity().application as RockyApplication
            application.clearSession()
        }
        intent?.startFromFragment(this)
        finishActivity()
    }

    override fun openDashboardSection(intent: DashboardIntent) {
        activity?.let {
            val application = requireActivity().application as RockyApplication
            application.clearSession()
        }
        intent?.startFromFragment(this)
        finishActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Facebook login request code is forwarded to the presenter's callback manager;
        // every other result goes only to super.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            presenter.callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val facebookLogin = FacebookLogin
        // Ending any existing Facebook session first means each sign-in goes through a fresh
        // Facebook login.
        facebookLogin.logOut()
        facebookLogin.registerCallback(presenter.callbackManager, presenter.createDefaultCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_sign_in, container, false)
        ButterKnife.bind(this, fragmentView)
        return fragmentView
    }

    @OnClick
    fun onEmailSignInClick() {
        AnalyticsTracker.logClickEvent("sign_in", "email")
        EmailSignInIntent(requireContext()).startFromFragment(this)
    }

    @OnClick
    fun onFacebookSignInClick() {
        AnalyticsTracker.logClickEvent("sign_in", "facebook")
        // Requests the presenter's permission list, which holds public_profile and email.
        FacebookLogin.logIn(this, presenter.permissions)
    }

    @OnClick
    fun onLineSignInClick() {
    }
}
