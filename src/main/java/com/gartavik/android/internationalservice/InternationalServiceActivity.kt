/*
 * Shows a two-tab screen built from InternationalServiceFragment pages in a ViewPager, with
 * roaming (newInstance(false)) on the first tab and long-distance calls (newInstance(true)) on the
 * second. The tab layout is linked to the pager. The views are injected by ButterKnife, so binding
 * has to happen after the layout is set. When the user changes tab, a page listener builds a
 * screen name from a format string and getScreenSource(), then logs it. The first roaming screen
 * is logged directly at the end of onCreate, not through the listener.
 */
package com.gartavik.android.internationalservice

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyTabLayout
import io.finnmobile.R
import pager.BillPagerAdapter

class InternationalServiceActivity : BaseActivity() {

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.tab_layout)
    lateinit var tabLayout: RockyTabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_international_service)
        // Binding must follow setContentView; viewPager and tabLayout are lateinit, so touching
        // them before this line throws.
        ButterKnife.bind(this)
        // The !! throws if the activity's theme supplies no action bar.
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
        /* Set up the navigation bar */
        setHomeAsUpEnabled(true)
        title = getString(R.string.menu_international_service)

        /* Setup the view pager */
        val pagerAdapter = BillPagerAdapter(supportFragmentManager).apply {
            addFragment(InternationalServiceFragment.newInstance(false), getString(R.string.idd_tab_roaming))
            addFragment(InternationalServiceFragment.newInstance(true), getString(R.string.idd_tab_long_distance_call))
        }
        viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Update the screen name and log it
                if (position == 0) {
                    this@InternationalServiceActivity.setScreenName(
                            String.format(
                                    getString(R.string.screen_idd_roaming),
                                    getScreenSource()
                            )
                    )
                    // The !! relies on setScreenName having just stored a value.
                    AnalyticsTracker.logScreen(this@InternationalServiceActivity, getScreenName()!!)
                } else {
                    this@InternationalServiceActivity.setScreenName(
                            String.format(
                                    getString(R.string.screen_idd_long_distance_calls),
                                    getScreenSource()
                            )
                    )
                    AnalyticsTracker.logScreen(this@InternationalServiceActivity, getScreenName()!!)
                }
            }
        })

        tabLayout.setupWithViewPager(viewPager)
        // This logs the first tab's name without calling setScreenName.
        AnalyticsTracker.logScreen(this, String.format(getString(R.string.screen_idd_roaming), getScreenSource()))
    }
}
