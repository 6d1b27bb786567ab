/*
 * Base for typed Intents that start an activity from an Activity or a Fragment. Each start call
 * catches any exception, such as a missing target activity, and logs it to AnalyticsTracker
 * instead of letting it crash the caller.
 */
package com.gartavik.android.common.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker

abstract class BaseIntent : Intent {

    protected constructor() : super()

    protected constructor(packageContext: Context, cls: Class<*>) : super(packageContext, cls)

    open fun startActivity(activity: Activity) {
        try {
            activity.startActivity(this)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    open fun startFromFragment(fragment: Fragment) {
        try {
            fragment.startActivity(this)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * A null fragment does nothing. The result comes back to that fragment's onActivityResult with
     * this requestCode.
     */
    fun startForResult(fragment: Fragment?, requestCode: Int) {
        if (fragment != null) {
            try {
                fragment.startActivityForResult(this, requestCode)
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex)
            }
        }
    }

}
