/*
 * Builds the launch intent for the onboarding screen in a fresh task that replaces any existing
 * one. It passes shouldRedirectToSignIn under the key OnboardActivity reads to choose its exit.
 */
package com.gartavik.android.authentication.onboard

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

class OnboardIntent(context: Context, shouldRedirectToSignIn: Boolean) : BaseIntent(context, OnboardActivity::class.java) {
    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra("preflight_succes", shouldRedirectToSignIn)
    }
}
