/*
 * Hosts two tabs in a ViewPager: the user's own bill (MyBillFragment) at index 0 and the payee
 * search (FindPayeeFragment) at index 1. Through BillTabListener it lets those fragments query
 * permissions via BaseActivity and ask for a return to the first tab. Permission results are
 * routed to a fragment by its adapter index, so the order of addFragment calls in onCreate must
 * match the indices used in onRequestPermissionsResult. Each tab change renames the screen and
 * logs analytics, and the cache directory is cleared when the activity is destroyed.
 */
package com.gartavik.android.billing.overview.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.ui.support.UiUtils
import app.util.deleteRecursively
import callbacks.BillTabListener
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyTabLayout
import pager.BillPagerAdapter
import io.finnmobile.R

class ChooseBillActivity : BaseActivity(), BillTabListener {

    /**
     * Both checks come from BaseActivity; when a granted request comes back later,
     * onRequestPermissionsResult resumes the fragment's action.
     */
    override fun canDownloadBill(): Boolean = super.checkStoragePermission()

    override fun canReadContacts(): Boolean = super.checkContactsPermission()

    /**
     * Kept as a field so onRequestPermissionsResult can look up fragments by position.
     */
    private lateinit var viewPagerAdapter: BillPagerAdapter

    @BindView(R.id.tab_layout)
    internal lateinit var tabLayout: RockyTabLayout

    @BindView(R.id.viewpager)
    internal lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_bill)
        // Binding must follow setContentView, since the BindView fields can only be found once the
        // layout is inflated.
        ButterKnife.bind(this)
        setHomeAsUpEnabled(true)
        // Throws if no support action bar exists after setHomeAsUpEnabled.
        supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))
        title = getString(R.string.bill_title)
        // This local title shadows the Activity title property set above. The screen name for the
        // first tab is set here because the page listener is registered later and only reports
        // changes.
        val title = String.format(getString(R.string.screen_pay_your_bills), getScreenSource())
        setScreenName(title)


        viewPagerAdapter = BillPagerAdapter(supportFragmentManager)
        // Insertion order fixes the indices: 0 is the own bill and 1 is the payee search, which
        // the casts in onRequestPermissionsResult depend on.
        viewPagerAdapter.addFragment(MyBillFragment.create(), getString(R.string.bill_tab_my_bill))
        viewPagerAdapter.addFragment(FindPayeeFragment.PayeeFragmentFactory.create(), getString(R.string.bill_tab_other_bill))
        viewPager.setAdapter(viewPagerAdapter)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // do nothing
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is treated as the payee search tab.
                if (position == 0) {
                    val titleText = String.format(getString(R.string.screen_pay_your_bills), getScreenSource())
                    setScreenName(titleText)
                    // getScreenName() is non-null here because setScreenName was called just
                    // before.
                    AnalyticsTracker.logScreen(this@ChooseBillActivity, getScreenName()!!)
                    AnalyticsTracker.logEvent("pay_your_bills", "tab", null)
                } else {
                    val titleText = String.format(getString(R.string.screen_pay_for_others), getScreenSource())
                    setScreenName(titleText)
                    AnalyticsTracker.logScreen(this@ChooseBillActivity, getScreenName()!!)
                    AnalyticsTracker.logEvent("pay_for_others", "tab", null)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }
        })
    }

    override fun onDestroy() {
        // Runs on every destroy, including recreation after a configuration change, so nothing in
        // cacheDir should be expected to outlive this screen.
        cacheDir.deleteRecursively(false)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first permission in the result is checked, and an empty result from an
        // interrupted request is ignored.
        if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val isExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[0]
            if (isExternalStorage) {
                (viewPagerAdapter.getFragment(0) as MyBillFragment).openPendingPdf()
                return
            }

            val isContacts = Manifest.permission.READ_CONTACTS == permissions[0]
            if (isContacts) {
                (viewPagerAdapter.getFragment(1) as FindPayeeFragment).pickContact()
                return
            }
        }
    }

    override fun scheduleTabReset() {
        // The 100 ms delay is posted on the pager's handler, and selectFirstTab then hides the
        // keyboard and scrolls to tab 0 with animation.
        viewPager.postDelayed({ selectFirstTab(this@ChooseBillActivity) }, 100)
    }

    companion object {
        private fun selectFirstTab(activity: ChooseBillActivity) {
            UiUtils.hideKeyboard(activity)
            activity.viewPager.setCurrentItem(0, true)
        }
    }
}
