/*
 * Runs the preflight step for a PreflightView. After a delay on the main thread, it either sends a
 * logged-in user to the dashboard or calls the injected use case with the pending fcmToken.
 * Success stores the SIM serial and the unlock token on the application, then goes to sign-in;
 * failure reports an error. Both outcomes clear fcmToken and turn loading off.
 */
package com.gartavik.android.authentication.preflight

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import app.di.AppComponentHolder
import injection.PreflightComponent
import app.preflight.PreflightModule
import app.ui.support.AppPreferences
import app.ui.support.NetworkChecker
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.presenter.BasePresenter
import app.preflight.data.PreflightUsecase
import preflight.PreflightView
import javax.inject.Inject

class PreflightPresenter : BasePresenter<PreflightView> {

    @Inject
    lateinit var mApplication: RockyApplication

    @Inject
    lateinit var getPreflightUsecase: PreflightUsecase

    private val isInternalRelease: Boolean
        get() = "internal".equals("release", ignoreCase = true) || "integration".equals("release", ignoreCase = true)

    /**
     * Both constructors inject the same way; AppComponentHolder must already hold an instance, or
     * the !! throws.
     */
    constructor(activity: Activity) : super(activity) {
        PreflightComponent.builder()
                .appComponent(AppComponentHolder.instance!!.component)
                .preflightModule(PreflightModule())
                .build()
                .inject(this)
    }

    constructor(fragment: Fragment) : super(fragment) {
        PreflightComponent.builder()
                .appComponent(AppComponentHolder.instance!!.component)
                .preflightModule(PreflightModule())
                .build()
                .inject(this)
    }

    fun startPreflightCheck() {
        if (isInternalRelease) {
            view.onLoadingStarted()
        } else {
            postPreflightCheck(500)
        }
    }

    fun postPreflightCheck(delayMillis: Long) {
        // Each call posts its own runnable, and the login state is read when the runnable runs,
        // not when it is posted, so a login during the delay leads to the dashboard.
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppPreferences.requireInstance().isLoggedIn) {
                view.navigateToDashboard()
            } else {
                getPreflightUsecase.execute(mApplication.fcmToken,
                        { preflight ->
                            mApplication.fcmToken = null
                            val simSerialNumber = NetworkChecker.getSimSerialNumber(context)
                            Log.d("PreflightVM", "Saving $simSerialNumber as the current SIM serial number")
                            AppPreferences.requireInstance().setSimSerialNumber(simSerialNumber)
                            view.onLoading(false)

                            // A null preflight stops loading but navigates nowhere, leaving the
                            // screen as it is.
                            preflight?.let {
                                mApplication.paymentReference = it.unlockToken
                                view.navigateToSignIn()
                            }
                        },
                        {
                            mApplication.fcmToken = null
                            view.onLoading(false)

                            it?.let {
                                view.onError(it.code, it.error, it.errorDescription)
                            } ?: view.onError(-1, "", "")
                        })
            }
        }, delayMillis)
    }
}
