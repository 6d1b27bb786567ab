/*
 * Shows the forgot-password screen with an up arrow and a title. It records the screen for
 * tracking under the screen_forgot_password format filled with getScreenSource().
 */
package com.gartavik.android.authentication.forgotpassword

import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

/**
 * Hosts ForgotPasswordFragment, declared in the layout.
 */
class ForgotPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setHomeAsUpEnabled(true)
        title = getString(R.string.forgot_password_title)
        setTrackScreen(true)
        setScreenName(String.format(getString(R.string.screen_forgot_password), getScreenSource()))
    }
}
