package com.gartavik.android.authentication.email

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

/**
 * Opens the e-mail sign-in screen on top of the sign-in choices, so back returns to them.
 */
class EmailSignInIntent(context: Context) : BaseIntent(context, EmailSignInActivity::class.java)
