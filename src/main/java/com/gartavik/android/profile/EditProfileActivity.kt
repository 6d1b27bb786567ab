/*
 * Hosts the billing address editor inside the profile flow. On first creation it titles the screen
 * and adds EditBillingAddressFragment for the stored user; every creation logs a screen view. It
 * inflates a save menu and keeps that item in saveMenuItem so other code can read it.
 */
package com.gartavik.android.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.billing2.EditBillingAddressFragment
import app.ui.support.AppPreferences
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class EditProfileActivity : BaseActivity() {

    /**
     * Gets the save menu item.
     */
    // Stores a reference to the save menu item that will be shown on the toolbar's menu.
    var saveMenuItem: MenuItem? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        setHomeAsUpEnabled(true)

        supportActionBar?.elevation = resources.getDimension(R.dimen.view_elevation)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy in the container.
        if (null == savedInstanceState) {
            setTitle(getString(R.string.activity_title_edit_billing_address))
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, EditBillingAddressFragment.newInstance(AppPreferences.requireInstance().user!!))
                    .commit()
        }

        // The screen name string is a format pattern; getScreenSource() fills its placeholder.
        val trackerName = String.format(this.getString(R.string.screen_profile_edit_billing_address), getScreenSource())
        logScreen(trackerName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Show save menu.
        menuInflater.inflate(R.menu.menu_save, menu)
        // Stays null until the menu has been created; the private setter means it is assigned only
        // here.
        saveMenuItem = menu.findItem(R.id.saveActionMenu)
        return true
    }
}
