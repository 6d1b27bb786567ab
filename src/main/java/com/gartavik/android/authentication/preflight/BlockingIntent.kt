/*
 * Launch intent for BlockingActivity that clears the existing task, so the blocking screen becomes
 * the task's root and back cannot return to earlier screens.
 */
package com.gartavik.android.authentication.preflight

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

class BlockingIntent(context: Context) : BaseIntent(context, BlockingActivity::class.java) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
