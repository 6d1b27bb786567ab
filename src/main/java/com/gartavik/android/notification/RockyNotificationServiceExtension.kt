package com.gartavik.android.notification

import android.content.Context
import com.onesignal.m1_2
import com.onesignal.n2_2
import app.ui.support.AppPreferences

class RockyNotificationServiceExtension : n2_2.d0_2 {
    override fun remoteNotificationReceived(context: Context?, notification: m1_2?) {
        notification?.let {
            // With alerts turned off in preferences, null is passed to b() instead of the value
            // from c().p().
            val display = if (AppPreferences.getInstance().getNotificationAlertEnabled()) {
                it.c().p()
            } else {
                null
            }

            notification.b(display)
        }
    }
}
