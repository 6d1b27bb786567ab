package com.gartavik.android.authentication.forgotpassword

import app.presenter.view.LoadingView

/**
 * What ForgotPasswordPresenter asks of its screen.
 */
interface ForgotPasswordView : LoadingView {
    /**
     * A null message clears the field's error.
     */
    fun showEmailError(message: String?)

    fun showMessage(errorCode: Int, message: String?)

    fun onPasswordResetSent(email: String)
}
