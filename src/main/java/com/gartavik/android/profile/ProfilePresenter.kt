/*
 * Connects the profile screen to the API: it fetches the current user and revokes the access token
 * on sign-out, answering through the ProfileView callbacks. Both constructors inject the API
 * service and application before any request can run. A successful fetch saves the user and may
 * mark the application active. A successful revoke resets the language and asks the view for a
 * preflight check.
 */
package com.gartavik.android.profile

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.OAuthToken
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import contracts.ProfileView
import javax.inject.Inject

class ProfilePresenter : BasePresenter<ProfileView> {

    /**
     * The fragment constructor takes this from the view set up by the base class; the other
     * constructor uses the callbacks passed in.
     */
    val callbacks: ProfileView
    @Inject
    lateinit var mRockyService: ApiService
    @Inject
    lateinit var rockyApplication: RockyApplication

    constructor(fragment: Fragment) : super(fragment) {
        // Injection must run here, since loadUser and revokeAccessToken read mRockyService, which
        // is lateinit and throws if used unset.
        AppComponentHolder.getInstance()!!.component!!.injectProfile(this)
        this.callbacks = this.view
    }

    constructor(context: Context, callbacks: ProfileView) : super(context, callbacks) {
        AppComponentHolder.getInstance()!!.component!!.injectProfile(this)
        this.callbacks = callbacks
    }

    /**
     * Load user into session, to get current in use user details
     */
    fun loadUser() {
        executeRequest(mRockyService.getRegistration(), object : BaseCallback<User>() {
            public override fun onError(error: ErrorResponse?) {
                super.onError(error)
                callbacks.onProfileError(error!!.code, error.error, error.errorDescription)
            }

            public override fun onSuccess(user: User?) {
                // The user is saved and the locale applied before the view is updated.
                val saved = AppPreferences.requireInstance().saveUserAndSetLocale(user!!)
                // The active flag only moves from false to the save result; once true, a later
                // load leaves it as it is.
                if (!RockyApplication.active) {
                    RockyApplication.active = saved
                }
                callbacks.showUser(user)
            }
        }, false)
    }

    fun revokeAccessToken() {
        try {
            val token = AppPreferences.requireInstance().getAccessToken()
            // Without a stored token there is nothing to revoke, so the view goes straight to the
            // preflight step.
            if (token == null) {
                callbacks.onPreflightRequired()
            } else {
                val accessToken = token.getAccessToken()!!
                executeRequest(mRockyService.revokeOAuthToken(accessToken), object : BaseCallback<OAuthToken>() {
                    override fun onError(error: ErrorResponse?) {
                        callbacks.onRevokeError(error!!.code, error.error, error.errorDescription)
                    }

                    override fun onSuccess(token: OAuthToken?) {
                        // After a successful revoke, language settings return to default before
                        // the preflight step starts.
                        AppPreferences.requireInstance().resetToLanguageDefault()
                        callbacks.onPreflightRequired()
                    }
                })
            }
        } catch (ex: Exception) {
            // A failure while reading the token or starting the request is logged, and no view
            // callback is made.
            AnalyticsTracker.logException(ex)
        }

    }

    companion object
}
