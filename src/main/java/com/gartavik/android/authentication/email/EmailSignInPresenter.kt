/*
 * Runs a two-step e-mail sign-in. signIn checks the fields and posts the password grant, and on
 * success saves the token; only after that does fetchUser load the registration, store the user,
 * sign in to push and analytics, and open the dashboard. Both requests go through
 * addRequestToQueue. An error from either reaches the view as showMessage with the server's code,
 * or with -1 and a null message when there is no error body.
 */
package com.gartavik.android.authentication.email

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import app.ui.support.LocaleHelper
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.AccessTokenCrate
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.main.container.DashboardIntent
import com.gartavik.android.notification.NotificationService
import io.finnmobile.R
import javax.inject.Inject

/**
 * Signs in with e-mail and password (the password grant of oauth/token), stores the token, then
 * loads and stores the user before opening the dashboard.
 */
class EmailSignInPresenter(fragment: Fragment) : BasePresenter<EmailSignInView>(fragment) {

    @Inject
    lateinit var mRockyService: ApiService

    @Inject
    lateinit var mApplication: RockyApplication

    private val passwordGrant = "password"

    init {
        // Sets the @Inject fields, so they are usable only once construction ends. The !! calls
        // throw if the component holder was not initialized, which RockyApplication.onCreate does.
        AppComponentHolder.getInstance()!!.getComponent()!!.injectEmailSignIn(this)
    }

    /**
     * An empty e-mail or password is refused on its field and nothing is sent.
     */
    fun signIn(email: String, password: String) {
        // Only the e-mail is trimmed, so an e-mail of spaces counts as missing while a password of
        // spaces counts as given.
        val emailMissing = TextUtils.isEmpty(email.trim())
        val passwordMissing = TextUtils.isEmpty(password)
        // Both fields are updated on every call, so an error from an earlier attempt is cleared
        // once that field is filled.
        view.showEmailError(if (emailMissing) context.getString(R.string.error_email_required) else null)
        view.showPasswordError(if (passwordMissing) context.getString(R.string.error_password_required) else null)
        if (emailMissing || passwordMissing) {
            return
        }
        // The unlock token from the preflight check goes along, as for the provider sign-in.
        addRequestToQueue(mRockyService.loginWithPassword(LocaleHelper.currentLanguage, passwordGrant,
                email.trim(), password, mApplication.paymentReference)!!,
                object : BaseCallback<AccessTokenCrate?>() {
                    override fun onError(errorResponse: ErrorResponse?) {
                        view.showMessage(errorResponse?.code ?: -1, errorResponse?.errorDescription)
                    }

                    override fun onSuccess(body: AccessTokenCrate?) {
                        // A null body skips both saving the token and the user request, and the
                        // view gets no message.
                        body?.run {
                            AppPreferences.getInstance().saveAccessToken(this)
                            fetchUser()
                        }
                    }
                })
    }

    private fun fetchUser() {
        addRequestToQueue(mRockyService.getRegistration()!!, object : BaseCallback<User?>() {
            override fun onError(errorResponse: ErrorResponse?) {
                view.showMessage(errorResponse?.code ?: -1, errorResponse?.errorDescription)
            }

            override fun onSuccess(body: User?) {
                body?.let { user ->
                    AppPreferences.getInstance().setUser(user)
                    NotificationService.instance?.loginUser()
                    AnalyticsTracker.logSignIn()
                    // The display name joins first and last name with a space, so a missing last
                    // name gives "<first> null".
                    AnalyticsTracker.setUserId(user.id.toString(), user.email, "${user.firstName} ${user.lastName}")
                    view.navigateTo(DashboardIntent(context))
                }
            }
        })
    }
}
