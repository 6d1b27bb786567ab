/*
 * Shows the e-mail sign-in screen with an up arrow and a title. It records the screen for tracking
 * under the screen_sign_in_email format filled with getScreenSource().
 */
package com.gartavik.android.authentication.email

import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

/**
 * Hosts EmailSignInFragment, declared in the layout.
 */
class EmailSignInActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_sign_in)
        setHomeAsUpEnabled(true)
        title = getString(R.string.email_sign_in_title)
        setTrackScreen(true)
        setScreenName(String.format(getString(R.string.screen_sign_in_email), getScreenSource()))
    }
}
