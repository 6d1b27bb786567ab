/*
 * Hosts the profile screen and acts as the LoadingView that ProfileFragment finds when it
 * attaches. The title depends on the application's isConnectedNow flag, and a screen view is
 * logged on each creation.
 */
package com.gartavik.android.profile

import android.os.Bundle
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R
import app.presenter.view.LoadingView

class ProfileActivity : BaseActivity(), LoadingView {

    override fun showLoading(loading: Boolean) {
        // Passes the request on to BaseActivity's two-argument showLoading with a null second
        // argument.
        super<BaseActivity>.showLoading(loading, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)

        supportActionBar?.elevation = resources.getDimension(R.dimen.view_elevation)

        setHomeAsUpEnabled(true)

        // Set activity title

        val app = application as RockyApplication
        // With isConnectedNow true the screen is titled as profile settings; otherwise it is
        // titled as a plain profile.
        title = if (app.isConnectedNow) getString(R.string.activity_title_profile_settings) else getString(R.string.activity_title_profile)


        val trackerName = String.format(this.getString(R.string.screen_profile_settings), getScreenSource())

        logScreen(trackerName)
    }
}
