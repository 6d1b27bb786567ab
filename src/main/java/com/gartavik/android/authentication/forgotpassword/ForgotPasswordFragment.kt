/*
 * Shows the reset form and passes the typed address to ForgotPasswordPresenter, which answers
 * through the ForgotPasswordView methods here. A sent reset opens the success screen with that
 * address and closes this one.
 */
package com.gartavik.android.authentication.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyEditText
import io.finnmobile.R
import view.BasePresenterFragment

/**
 * One e-mail field and a reset button. The views are bound by ForgotPasswordFragment_ViewBinding.
 */
class ForgotPasswordFragment : BasePresenterFragment<ForgotPasswordPresenter>(), ForgotPasswordView {

    lateinit var mResetPasswordEmailEditText: RockyEditText
    lateinit var mResetPasswordButton: RockyButton

    override fun createPresenter(context: Context) = ForgotPasswordPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        // Binds the lateinit views before the click listener uses mResetPasswordButton.
        ButterKnife.bind(this, fragmentView)
        mResetPasswordButton.setOnClickListener {
            AnalyticsTracker.logClickEvent("forgot_password", "reset_password")
            // A null text becomes an empty string, which the presenter refuses on the field.
            presenter.requestPasswordReset(mResetPasswordEmailEditText.text?.toString() ?: "")
        }
        return fragmentView
    }

    override fun showLoading(loading: Boolean) {
        toggleLoadingDialog(loading)
    }

    override fun showEmailError(message: String?) {
        // The error goes on the edit text itself, and a null message clears it.
        mResetPasswordEmailEditText.error = message
    }

    override fun showMessage(errorCode: Int, message: String?) {
        handleError(errorCode, null, message)
    }

    override fun onPasswordResetSent(email: String) {
        // Receives the trimmed address the presenter sent, not the raw field text.
        ForgotPasswordSuccessIntent(requireContext(), email).startFromFragment(this)
        finishActivity()
    }
}
