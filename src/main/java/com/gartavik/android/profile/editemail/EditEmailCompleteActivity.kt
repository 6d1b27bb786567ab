/*
 * Confirmation screen that shows the new address passed in the "email" extra, logs the screen and
 * the change to analytics, and opens the dashboard when Done is tapped.
 */
package com.gartavik.android.profile.editemail

import android.os.Bundle
import app.analytics.AnalyticsTracker
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.main.container.DashboardIntent
import app.ui.binding.EditEmailCompleteBinding
import io.finnmobile.R
import app.ui.listener.SafeClickListener
import app.ui.support.AppPreferences

class EditEmailCompleteActivity : BaseActivity() {

    private lateinit var binding: EditEmailCompleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditEmailCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup content
        val email = intent.getStringExtra("email")
        // getStringExtra returns null when the extra is absent; the same value is also passed as
        // the new address to logEmailChange.
        binding.emailText.setText(email)

        val s = getString(R.string.screen_profile_edit_email_complete)
        logScreen(String.format(s, getScreenSource()))

        // logEmailChange's first argument is the email on the user stored in AppPreferences; the
        // !! throws if no user is stored.
        AnalyticsTracker.logClickEvent("change_email_address", "success")
        // Log the event
        AnalyticsTracker.logEmailChange(
            AppPreferences.requireInstance().user!!.email,
            email
        )

        setupDoneButton()
    }

    private fun setupDoneButton() {
        binding.doneButton.setOnClickListener(SafeClickListener {
            openDashboard()
        })
    }

    private fun openDashboard() {
        DashboardIntent(this).startActivity(this)
    }
}
