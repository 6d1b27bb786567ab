/*
 * Asks whether to run the dashboard tutorial. The start button sets RESULT_OK before finishing.
 * Skip and back finish without setting a result, so the caller receives Android's default
 * RESULT_CANCELED. Every resume logs a screen name formatted with the current language setting.
 */
package com.gartavik.android.main.tutorial

import android.app.Activity
import android.os.Bundle

import butterknife.ButterKnife
import butterknife.OnClick

import com.gartavik.android.common.activities.BaseActivity

import io.finnmobile.R

import app.analytics.AnalyticsTracker
import app.ui.support.AppPreferences

class StartTutorialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_start_tutorial)
        ButterKnife.bind(this)
    }

    override fun onResume() {
        super.onResume()
        val version = AppPreferences.getInstance().currentLanguageSetting
        AnalyticsTracker.instance.logScreen(this, String.format(getString(R.string.screen_dashboard_tutorial_start), version))
    }

    @OnClick
    fun onStartTutorialClicked() {
        AnalyticsTracker.instance.logClickEvent("dashboard_tutorial", "start_tutorial")
        // RESULT_OK is the only signal the caller gets that the tutorial should start.
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    @OnClick
    fun onSkipTutorialClicked() {
        AnalyticsTracker.instance.logClickEvent("dashboard_tutorial", "skip_tutorial")
        finish()
    }

    override fun onBackPressed() {
        // Finishes like skip, but logs no click event.
        finish()
    }
}
