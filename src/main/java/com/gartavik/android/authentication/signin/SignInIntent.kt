package com.gartavik.android.authentication.signin

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

/**
 * Opens SignInActivity as the root of a new task: CLEAR_TASK with NEW_TASK removes the task's
 * existing activities first.
 */
class SignInIntent(context: Context) : BaseIntent(context, SignInActivity::class.java) {
    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
