/*
 * Shows a three-page swipeable introduction, then leaves for the sign-in screen or the blocking
 * preflight screen. onCreate binds the indicator dots, button and pager, reads the preflight flag
 * from the launch intent and installs the page adapter. The activity listens to its own pager:
 * scrolling repaints the dots and the button, and selecting a page logs an analytics screen.
 * currentPage, set only on selection, picks the click label the finish button reports, and
 * fromPreflight picks where the tap leads.
 */
package com.gartavik.android.authentication.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.authentication.preflight.BlockingIntent
import com.gartavik.android.authentication.signin.SignInIntent
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import io.finnmobile.R

class OnboardActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Order matters: index i is compared with the pager position, so page_0 lights for page 0.
     */
    @BindViews(R.id.page_0, R.id.page_1, R.id.page_2)
    lateinit var pageIndicators: Array<RockyImageView>

    @BindView(R.id.finish)
    lateinit var finishButton: RockyButton

    @BindView(R.id.pager)
    lateinit var viewPager: ViewPager

    /**
     * Assigned in onCreate before the first updateFinishButton call, which reads its count;
     * calling that method earlier would hit an uninitialized lateinit.
     */
    private lateinit var mPagerAdapter: PageAdapter
    private var fromPreflight: Boolean = false
    private var currentPage: Int = 0

    /**
     * Exactly one dot is active for a page of 0 to 2; any other value leaves all three inactive.
     */
    private fun updatePageIndicators(page: Int) {
        for (i in pageIndicators.indices) {
            pageIndicators[i].setBackgroundResource(if (page == i) R.drawable.ic_page_indicator_active else R.drawable.ic_page_indicator_unactive)
        }
    }

    private fun updateFinishButton(page: Int) {
        // With three layouts the count is 3, so only page 2 gets the start label and green style;
        // earlier pages show skip.
        if (page == mPagerAdapter.count - 1) {
            finishButton.text = resources.getString(R.string.onboard_start_btn)
            finishButton.setBackgroundResource(R.drawable.button_line_green)
            finishButton.setTextColor(ContextCompat.getColor(this, R.color.itemWhiteBackground))
        } else {
            finishButton.text = resources.getString(R.string.onboard_skip_btn)
            finishButton.setBackgroundResource(R.drawable.button_sign_in)
            finishButton.setTextColor(ContextCompat.getColor(this, R.color.darkSecondaryText))
        }
    }

    /**
     * Inflates a fresh view each time the pager asks for a position and removes it when told to
     * destroy it, so no page keeps view state once the pager drops it.
     */
    private inner class PageAdapter internal constructor(context: Context, private val layouts: IntArray) : PagerAdapter() {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            inflater.inflate(layouts[position], collection, false)
            val view = inflater.inflate(layouts[position], collection, false)
            collection.addView(view)
            return view
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getCount(): Int = layouts.size

        /**
         * instantiateItem returns the view itself as the key object, so identity with the view is
         * the whole match test.
         */
        override fun isViewFromObject(view: View, anyObject: Any): Boolean = view == anyObject
    }

    /**
     * Only positions 0, 1 and 2 log a screen; each screen name is a format string filled with
     * getScreenSource().
     */
    override fun onPageSelected(page: Int) {
        currentPage = page

        when (page) {
            0 -> {
                val text = String.format(getString(R.string.screen_onboard_1),getScreenSource())
                AnalyticsTracker.logScreen(this, text)
            }
            1 -> {
                val text = String.format(getString(R.string.screen_onboard_2),getScreenSource())
                AnalyticsTracker.logScreen(this, text)
            }
            2 -> {
                val text = String.format(getString(R.string.screen_onboard_3),getScreenSource())
                AnalyticsTracker.logScreen(this, text)
            }
        }
    }

    /**
     * Activity Overwrite methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        ButterKnife.bind(this)

        // The first page is never reported through onPageSelected at startup, so its screen name
        // is set here directly.
        val screenName = String.format(getString(R.string.screen_onboard_1),getScreenSource())
        setScreenName(screenName)

        val intent = this.intent
        if (intent == null) {
            finish()
        }
        setFullScreen(true)

        // A missing intent leaves fromPreflight false, which sends the finish button to the
        // blocking screen.
        intent?.let {
            fromPreflight = it.getBooleanExtra("preflight_succes",false)
        }

        mPagerAdapter = PageAdapter(this, intArrayOf(R.layout.page_onboarding_1, R.layout.page_onboarding_2, R.layout.page_onboarding_3))
        viewPager.adapter = mPagerAdapter
        viewPager.addOnPageChangeListener(this)

        // trigger to update page indicators for the 1st time
        updatePageIndicators(viewPager.currentItem)

        // trigger to update finish button for the 1st time
        updateFinishButton(viewPager.currentItem)

        super.onSetupComplete()
    }

    @OnClick(R.id.finish)
    fun onFinishButtonClicked() {
        // Any page other than 1 or 2, including 0, reports the step-one skip label.
        val page = when (currentPage) {
            2 -> "let's_start"
            1 -> "skip_tour_step2"
            else -> "skip_tour_step1"
        }
        AnalyticsTracker.logClickEvent("app_tour", page)

        if (fromPreflight) {
            SignInIntent(this).startActivity(this)
            finish()
        } else {
            BlockingIntent(this).startActivity(this)
            finish()
        }
    }


    /**
     * Called repeatedly during a drag with the page at the left edge; swiping from page 1 to 2
     * keeps passing 1 until the swipe settles, so the button switches to start only at the end.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        updatePageIndicators(position)
        updateFinishButton(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
