/*
 * Runs Facebook sign-in against the app backend. After Facebook returns a login result, the
 * presenter requests the profile, exchanges the Facebook access token for an app token and stores
 * it, then fetches the registered user, stores that user and tells the view to navigate. The
 * fragment supplies the lifecycle: it registers callbackManager and createDefaultCallback with
 * FacebookLogin and forwards activity results into callbackManager. Errors from either backend
 * request reach the view through showMessage, a Facebook error leads to showLoginScreen, and a
 * cancel does nothing.
 */
package com.gartavik.android.authentication.signin

import app.analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import auth.ui.DashboardView
import auth.ui.FacebookLogin
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.gartavik.android.ClientId
import com.gartavik.android.ClientSecret
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.AccessTokenCrate
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.main.container.DashboardIntent
import com.gartavik.android.notification.NotificationService
import app.di.AppComponentHolder
import javax.inject.Inject
import app.ui.support.AppPreferences
import app.ui.support.LocaleHelper

class SignInPresenter(fragment: Fragment) : BasePresenter<DashboardView>(fragment) {
    companion object

    @Inject
    lateinit var mRockyService: ApiService

    @Inject
    lateinit var mApplication: RockyApplication

    private val facebookProvider = "facebook"
    private val lineProvider = "line"
    /**
     * lazy creates one CallbackManager on first access, so the registration in the fragment and
     * its onActivityResult forwarding use the same instance.
     */
    private val callbackManagerHolder = lazy { CallbackManager.Factory.create() }

    init {
        // Fills the @Inject fields; the !! calls throw if the holder or its component is null.
        AppComponentHolder.getInstance()!!.getComponent()!!.injectSignIn(this)
    }

    // Read after injection, since it comes from the injected application.
    private val appKey = mApplication.getPaymentReference()

    val callbackManager: CallbackManager
        get() = callbackManagerHolder.value

    val permissions: List<String>
        get() = listOf("public_profile", "email")

    /**
     * With a listener, the login result goes straight to it; with null, which is the default path,
     * a listener is built that starts the token exchange once the profile succeeds.
     */
    private fun createCallback(listener: FacebookLogin.Listener<FacebookCrate>?): FacebookCallback<LoginResult> {
        return object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                if (listener != null) {
                    handleLoginResult(loginResult, listener)
                } else {
                    val loginListener: FacebookLogin.Listener<FacebookCrate> = object : FacebookLogin.Listener<FacebookCrate> {
                        override fun onSuccess(facebookCrate: FacebookCrate) {
                            // The profile crate is ignored here; only the access token from the
                            // login result is sent to the backend.
                            exchangeToken(loginResult.accessToken.token)
                        }

                        override fun onError(e: Exception?) {
                            view.showMessage(-1, e?.message)
                        }
                    }
                    handleLoginResult(loginResult, loginListener)
                }
            }

            override fun onError(error: FacebookException) {
                view.showLoginScreen()
            }

            override fun onCancel() {}
        }
    }

    /**
     * socialType picks the navigation: "facebook" calls navigateTo, "line" calls
     * openDashboardSection, and any other value stores the user without navigating.
     */
    private fun fetchUser(socialType: String) {
        executeRequest(mRockyService.getRegistration(), object : BaseCallback<User?>() {
            override fun onError(error: ErrorResponse?) {
                super.onError(error)
                view.showMessage(error!!.code, error.errorDescription)
            }

            override fun onSuccess(user: User?) {
                // A null user ends the callback with nothing stored, no message and no navigation.
                user?.run {
                    AppPreferences.getInstance().setUser(this)
                    NotificationService.instance?.loginUser()
                    val analyticsTracker = AnalyticsTracker
                    analyticsTracker.logSignIn()
                    // The display name is the first and last names joined by one space, for
                    // example "Ana Lopez".
                    analyticsTracker.setUserId(user.id.toString(),
                            user.email,
                            "${user.firstName} ${user.lastName}")
                    if (socialType == facebookProvider) {
                        view.navigateTo(DashboardIntent(context))
                    } else if (socialType == lineProvider) {
                        view.openDashboardSection(DashboardIntent(context))
                    }
                }
            }
        })
    }

    private fun exchangeToken(facebookToken: String) {
        val acceptLanguage = LocaleHelper.currentLanguage
        // Sends the current language, the app client credentials, the Facebook token and the
        // payment reference read at construction.
        executeRequest(mRockyService.loginWithProvider(acceptLanguage, ClientId.value(), ClientSecret.value(), facebookToken, appKey),
                object : BaseCallback<AccessTokenCrate?>() {
                    override fun onError(error: ErrorResponse?) {
                        super.onError(error)
                        view.showMessage(error!!.code, error.errorDescription)
                    }

                    override fun onSuccess(accessTokenCrate: AccessTokenCrate?) {
                        // A null token body stops the flow here, so no user fetch happens.
                        accessTokenCrate?.run {
                            AppPreferences.getInstance().saveAccessToken(this)
                            // This path always passes the Facebook provider, so a successful fetch
                            // ends in navigateTo.
                            fetchUser(facebookProvider)
                        }
                    }
                })
    }

    private fun handleLoginResult(loginResult: LoginResult,
                                  listener: FacebookLogin.Listener<FacebookCrate>) {
        FacebookLogin
                .requestProfile(loginResult, listener)
    }

    /**
     * Used by the fragment when registering with FacebookLogin, so the null-listener branch of
     * createCallback is the one in use.
     */
    fun createDefaultCallback(): FacebookCallback<LoginResult> {
        return createCallback(null)
    }
}
