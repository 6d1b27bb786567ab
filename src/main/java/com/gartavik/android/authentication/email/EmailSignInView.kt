package com.gartavik.android.authentication.email

import app.presenter.view.LoadingView
import com.gartavik.android.main.container.DashboardIntent

/**
 * What EmailSignInPresenter asks of its screen.
 */
interface EmailSignInView : LoadingView {
    /**
     * A null message clears the field's error.
     */
    fun showEmailError(message: String?)

    fun showPasswordError(message: String?)

    /**
     * The server's error for a refused sign-in; message may be null.
     */
    fun showMessage(errorCode: Int, message: String?)

    fun navigateTo(intent: DashboardIntent)
}
