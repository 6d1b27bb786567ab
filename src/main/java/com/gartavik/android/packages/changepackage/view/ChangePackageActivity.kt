/*
 * Activity hosting the change-package screen: it sets the layout, gives the action bar elevation,
 * enables Up navigation, sets the title and logs a screen view.
 */
package com.gartavik.android.packages.changepackage.view

import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class ChangePackageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_package);
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation);

        setHomeAsUpEnabled(true);

        title = getString(R.string.activity_title_change_package);

        // Set screen name.
        val screenName = getString(R.string.screen_packages_choose);
        // The screen-name resource is a format string, filled with the screen source before
        // logging.
        val formatted = String.format(screenName, getScreenSource());
        logScreen(formatted);
    }
}
