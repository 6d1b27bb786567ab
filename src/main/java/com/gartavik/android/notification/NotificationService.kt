package com.gartavik.android.notification

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.onesignal.a2_2
import com.onesignal.l1_2
import com.onesignal.n2_2
import com.onesignal.z1_2
import com.gartavik.android.notification.view.NotificationsActivity
import contract.MainScreenCallbacks
import app.ui.support.AppPreferences

/**
 * Keeps only the application context, so a passed Activity is not held for the life of this
 * singleton.
 */
class NotificationService private constructor(context: Context) : n2_2.b0_2, z1_2 {
    private val appContext: Context = context.applicationContext
    private var listener: MainScreenCallbacks? = null

    override fun a(result: l1_2?) {
        if (result == null) return
        // Any failure while reading the result or starting the screen is logged rather than
        // thrown.
        try {
            val notificationId = result.d().h()
            val customKey = result.d().f()
            Log.d("NotifyService", "id:" + notificationId + ", url:'" + customKey + "'")
            val notificationsIntent = Intent(appContext, NotificationsActivity::class.java)
            notificationsIntent.putExtra("notification_id", notificationId)
            // NEW_TASK is required when starting an activity from a non-Activity context;
            // CLEAR_TASK drops the existing task so NotificationsActivity starts a fresh one.
            notificationsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(notificationsIntent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun logout() {
        n2_2.F()
    }

    fun registerListener(listener: MainScreenCallbacks?) {
        // Registers before the listener is stored.
        n2_2.z(this)
        this.listener = listener

        try {
            val status = n2_2.Y()

            // Reports a subscription that already holds at registration, so the caller does not
            // wait for a change.
            if (status != null && status.b()) {
                if (this.listener != null) {
                    this.listener!!.onPushSubscribed(status.a())
                }
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    fun loginUser() {
        val user = AppPreferences.getInstance().getUser()
        if (user != null) {
            // Skipped for a null or empty email.
            if (!TextUtils.isEmpty(user.email)) {
                n2_2.A1(user.email!!)
            }
        }
    }

    fun unregisterListener() {
        n2_2.p1(this)
        listener = null
    }

    override fun onOSSubscriptionChanged(stateChanges: a2_2) {
        try {
            // Reports only when f() goes from false on a() to true on b(); unchanged states are
            // not reported.
            if (!stateChanges.a().f() && stateChanges.b().f()) {
                if (this.listener != null) {
                    this.listener!!.onPushSubscribed(stateChanges.b().d())
                }
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    companion object {
        var instance: NotificationService? = null
            private set

        /**
         * Synchronized and idempotent: a second call returns early. instance is set last, after
         * the setup calls.
         */
        @Synchronized
        fun initialize(context: Context) {
            if (instance != null) return
            val service = NotificationService(context)

            n2_2.O0(context)
            n2_2.z1("YOUR_ONESIGNAL_APP_ID")
            n2_2.E1(service)
            instance = service
        }
    }
}
