/*
 * Checks the e-mail and, if one is given, asks the server to send a reset. The answer goes back to
 * ForgotPasswordView as an error message or as onPasswordResetSent.
 */
package com.gartavik.android.authentication.forgotpassword

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.ui.support.LocaleHelper
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import javax.inject.Inject

/**
 * Asks the server (POST passwords) to send a password reset to an e-mail address.
 */
class ForgotPasswordPresenter(fragment: Fragment) : BasePresenter<ForgotPasswordView>(fragment) {

    @Inject
    lateinit var mRockyService: ApiService

    @Inject
    lateinit var mApplication: RockyApplication

    init {
        // Sets the @Inject fields, and the !! calls fail if the app component is not yet
        // initialized.
        AppComponentHolder.getInstance()!!.getComponent()!!.injectForgotPassword(this)
    }

    /**
     * An empty e-mail is refused on its field and nothing is sent.
     */
    fun requestPasswordReset(email: String) {
        // Trimmed once here, so the check, the request and the success screen all see the address
        // without its surrounding spaces.
        val address = email.trim()
        if (TextUtils.isEmpty(address)) {
            view.showEmailError(context.getString(R.string.error_email_required))
            return
        }
        // Clears an error left from an earlier empty attempt before sending.
        view.showEmailError(null)
        addRequestToQueue(mRockyService.requestPasswordReset(LocaleHelper.currentLanguage, address)!!,
                object : BaseCallback<Void?>() {
                    override fun onError(errorResponse: ErrorResponse?) {
                        // With no error body, the code is -1 and the message is null.
                        view.showMessage(errorResponse?.code ?: -1, errorResponse?.errorDescription)
                    }

                    override fun onSuccess(body: Void?) {
                        view.onPasswordResetSent(address)
                    }
                })
    }
}
