package com.gartavik.android.authentication.forgotpassword

import android.os.Bundle
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Tells where the reset e-mail went. Done closes it, back on the e-mail sign-in screen.
 * The views are bound by ForgotPasswordSuccessActivity_ViewBinding.
 */
class ForgotPasswordSuccessActivity : BaseActivity() {

    lateinit var mEmailTextView: RockyTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_success)
        ButterKnife.bind(this)
        setTrackScreen(true)
        setScreenName(String.format(getString(R.string.screen_forgot_password_success), getScreenSource()))
        mEmailTextView.text = intent?.getStringExtra(ForgotPasswordSuccessIntent.ARG_EMAIL)
    }

    fun onDoneClick() {
        finish()
    }
}
