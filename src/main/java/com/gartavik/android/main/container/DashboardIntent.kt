/*
 * Builds an intent for the dashboard screen with FLAG_ACTIVITY_CLEAR_TOP, so a dashboard already
 * in the task comes forward with the activities above it closed; startDashboard also sets the
 * tutorial_control extra.
 */
package com.gartavik.android.main.container

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

class DashboardIntent(context: Context) : BaseIntent(context, DashboardActivity::class.java) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        fun startDashboard(context: Context) {
            val intent = DashboardIntent(context)
            intent.putExtra("tutorial_control", true)
            context.startActivity(intent)
        }
    }
}
