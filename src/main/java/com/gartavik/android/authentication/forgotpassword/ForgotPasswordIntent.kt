/*
 * Starts ForgotPasswordActivity through BaseIntent, and the e-mail sign-in screen opens it.
 */
package com.gartavik.android.authentication.forgotpassword

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class ForgotPasswordIntent(context: Context) : BaseIntent(context, ForgotPasswordActivity::class.java)
