/*
 * Shows the e-mail sign-in form and passes its input to EmailSignInPresenter, which answers
 * through the EmailSignInView methods here. Field errors go on the input layouts, server errors go
 * to handleError, and success goes to navigateTo. Each click is logged to analytics before the
 * presenter or the next screen is called.
 */
package com.gartavik.android.authentication.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import butterknife.ButterKnife
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.forgotpassword.ForgotPasswordIntent
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.common.views.RockyTextInputLayout
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardIntent
import io.finnmobile.R
import view.BasePresenterFragment

/**
 * E-mail and password form. The views are bound by EmailSignInFragment_ViewBinding.
 */
class EmailSignInFragment : BasePresenterFragment<EmailSignInPresenter>(), EmailSignInView {

    /**
     * These are filled in by ButterKnife.bind in onCreateView, and reading any of them before that
     * throws because they are lateinit.
     */
    lateinit var mEmailTextInputLayout: RockyTextInputLayout
    lateinit var mPasswordTextInputLayout: RockyTextInputLayout
    lateinit var mEmailEditText: RockyEditText
    lateinit var mPasswordEditText: RockyEditText
    lateinit var mSignInButton: RockyButton
    lateinit var mForgotPasswordTextView: RockyTextView

    override fun createPresenter(context: Context) = EmailSignInPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_email_sign_in, container, false)
        // This must run before the listener is set, since mSignInButton is not assigned until
        // bind.
        ButterKnife.bind(this, fragmentView)
        mSignInButton.setOnClickListener {
            AnalyticsTracker.logClickEvent("sign_in_email", "sign_in")
            // A field with no text gives null, which is sent as an empty string so the presenter's
            // empty-field check catches it.
            presenter.signIn(mEmailEditText.text?.toString() ?: "", mPasswordEditText.text?.toString() ?: "")
        }
        return fragmentView
    }

    fun forgotPasswordClick() {
        AnalyticsTracker.logClickEvent("sign_in_email", "forgot_password")
        ForgotPasswordIntent(requireContext()).startFromFragment(this)
    }

    override fun showLoading(loading: Boolean) {
        toggleLoadingDialog(loading)
    }

    override fun showEmailError(message: String?) {
        mEmailTextInputLayout.error = message
    }

    override fun showPasswordError(message: String?) {
        mPasswordTextInputLayout.error = message
    }

    override fun showMessage(errorCode: Int, message: String?) {
        handleError(errorCode, null, message)
    }

    /**
     * Clears what earlier flows handed on (payee, amount, reference, deep link) before the
     * dashboard opens, then calls finishActivity.
     */
    override fun navigateTo(intent: DashboardIntent) {
        (requireActivity().application as RockyApplication).clearSession()
        intent.startFromFragment(this)
        finishActivity()
    }
}
