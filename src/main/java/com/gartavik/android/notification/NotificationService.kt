/*
 * Bridges the OneSignal push SDK to the app through a single instance that only initialize
 * creates; initialize also registers that instance as the handler for opened notifications. When a
 * notification is opened, NotificationsActivity starts in a new task with the notification id as
 * the "notification_id" extra. registerListener attaches one MainScreenCallbacks, reports the push
 * user id at once if the device is already subscribed, and then reports each change to subscribed
 * until unregisterListener detaches it. loginUser and logout link the OneSignal email to the
 * stored user or remove it. instance stays null until initialize has run.
 */
package com.gartavik.android.notification

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.onesignal.OSSubscriptionObserver
import com.gartavik.android.notification.view.NotificationsActivity
import contract.MainScreenCallbacks
import app.ui.support.AppPreferences

/**
 * The constructor is private, so initialize is the only way to get an instance. Only the
 * application context is kept, not the context that was passed in.
 */
class NotificationService private constructor(context: Context) : OneSignal.OSNotificationOpenedHandler, OSSubscriptionObserver {
    private val appContext: Context = context.applicationContext
    private var listener: MainScreenCallbacks? = null

    /**
     * A null result returns early. Any exception from reading the result or starting the activity
     * is logged to analytics and swallowed. launchURL is only logged; the activity receives only
     * the id.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        if (result == null) return
        try {
            val notificationId = result.notification.notificationId
            val customKey = result.notification.launchURL
            Log.d("NotifyService", "id:" + notificationId + ", url:'" + customKey + "'")
            val notificationsIntent = Intent(appContext, NotificationsActivity::class.java)
            notificationsIntent.putExtra("notification_id", notificationId)
            // NEW_TASK is required because startActivity is called on the application context, not
            // on an Activity. CLEAR_TASK empties that task so NotificationsActivity becomes its
            // root.
            notificationsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(notificationsIntent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun logout() {
        OneSignal.logoutEmail()
    }

    /**
     * The current state is checked as well as observed, because a device that is already
     * subscribed will never produce a later change from false to true.
     */
    fun registerListener(listener: MainScreenCallbacks?) {
        OneSignal.addSubscriptionObserver(this)
        this.listener = listener

        try {
            val status = OneSignal.getDeviceState()

            if (status != null && status.isSubscribed) {
                if (this.listener != null) {
                    this.listener!!.onPushSubscribed(status.userId)
                }
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * Does nothing when no user is stored or the user's email is null or empty.
     */
    fun loginUser() {
        val user = AppPreferences.getInstance().getUser()
        if (user != null) {
            if (!TextUtils.isEmpty(user.email)) {
                OneSignal.setEmail(user.email!!)
            }
        }
    }

    fun unregisterListener() {
        OneSignal.removeSubscriptionObserver(this)
        listener = null
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {
        try {
            // Reports only when isSubscribed goes from false on from to true on to; unchanged states are
            // not reported.
            if (!stateChanges.from.isSubscribed && stateChanges.to.isSubscribed) {
                if (this.listener != null) {
                    this.listener!!.onPushSubscribed(stateChanges.to.userId)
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
         * Synchronized, so concurrent first calls create only one instance. Later calls return
         * immediately and ignore the context they are given.
         */
        @Synchronized
        fun initialize(context: Context) {
            if (instance != null) return
            val service = NotificationService(context)

            OneSignal.initWithContext(context)
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
            OneSignal.setNotificationOpenedHandler(service)
            instance = service
        }
    }
}
