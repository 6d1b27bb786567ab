/*
 * Hosts the sign-in layout and turns on screen tracking, naming the screen by formatting the
 * screen_sign_in string with getScreenSource().
 */
package com.gartavik.android.authentication.signin

import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class SignInActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        setTrackScreen(true)
        val screenTitle = String.format(getString(R.string.screen_sign_in), getScreenSource())
        setScreenName(screenTitle)
    }
}
