package com.gartavik.android.notification

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import app.ui.support.AppPreferences

class RockyNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, notification: OSNotificationReceivedEvent?) {
        notification?.let {
            // With alerts turned off in preferences, null is passed to complete() instead of the value
            // from notification.mutableCopy().
            val display = if (AppPreferences.getInstance().isNotificationAlertEnabled()) {
                it.notification.mutableCopy()
            } else {
                null
            }

            notification.complete(display)
        }
    }
}
