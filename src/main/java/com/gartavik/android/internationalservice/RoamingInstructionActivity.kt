/*
 * Shows a roaming instruction screen with two text links that open system settings screens. Each
 * link is driven by a touch listener: a press darkens its colour, and a release or cancel restores
 * the primary colour and starts the airplane-mode or data-roaming settings activity. A failed
 * launch is logged to analytics and reported with a long toast instead of crashing.
 */
package com.gartavik.android.internationalservice

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

import app.analytics.AnalyticsTracker

/**
 * Activity showing roaming instructions with shortcuts to the airplane mode and data roaming settings.
 */
class RoamingInstructionActivity : BaseActivity() {

    @BindView(R.id.roaming_settings_text_1)
    lateinit var settingsText1: RockyTextView
    @BindView(R.id.roaming_settings_text_2)
    lateinit var settingsText2: RockyTextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roaming_instruction)
        // Binding has to follow setContentView so that both text views exist before the touch
        // listeners below use them.
        ButterKnife.bind(this)

        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))
        setHomeAsUpEnabled(true)
        title = resources.getString(R.string.idd_activity_instruction)

        settingsText1.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> settingsText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // Cancel shares the release branch, so a gesture taken away from the view, for
                // example by a scrolling parent, still opens the settings.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    settingsText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    openAirplaneSettings()
                }
            }
            // Returning true consumes every event, so the view's own click handling never runs.
            return@setOnTouchListener true
        }

        settingsText2.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> settingsText2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    settingsText2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    openRoamingSettings()
                }
            }
            return@setOnTouchListener true
        }

    }

    private fun openAirplaneSettings() {
        try {
            val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            Toast.makeText(this, resources.getString(R.string.idd_instruction_settings_failed), Toast.LENGTH_LONG).show()
        }
    }

    private fun openRoamingSettings() {
        try {
            val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            Toast.makeText(this, resources.getString(R.string.idd_instruction_settings_failed), Toast.LENGTH_LONG).show()
        }
    }
}
