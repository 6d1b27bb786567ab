/*
 * Builds the launch intent for ForgotPasswordSuccessActivity, carrying the e-mail under the same
 * key that activity reads in onCreate.
 */
package com.gartavik.android.authentication.forgotpassword

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class ForgotPasswordSuccessIntent(context: Context, email: String) : BaseIntent(context, ForgotPasswordSuccessActivity::class.java) {
    init {
        putExtra(ARG_EMAIL, email)
    }

    companion object {
        const val ARG_EMAIL = "email"
    }
}
