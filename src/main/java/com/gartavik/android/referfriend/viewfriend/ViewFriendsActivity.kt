/*
 * Hosts three FriendListFragment tabs for all, active and inactive friends in a ViewPager under a
 * pull-to-refresh layout. onCreate binds the views and calls setupViews, which builds the tabs
 * with titles from the presenter, hides the root view and asks the presenter to load friends. Both
 * that first load and each swipe call loadFriends. When the presenter answers through
 * showFriendLists, the activity shows the root view, rewrites the tab titles, hands each fragment
 * its list and stops the refresh spinner.
 */
package com.gartavik.android.referfriend.viewfriend

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockySwipeRefreshLayout
import com.gartavik.android.common.views.RockyTabLayout
import com.gartavik.android.referfriend.entity.Friend
import com.gartavik.android.referfriend.friendlist.FriendListFragment

import io.finnmobile.R

import app.analytics.AnalyticsTracker
import app.referfriend.ReferFriendView
import pager.BillPagerAdapter

class ViewFriendsActivity : BasePresenterActivity<ViewFriendsPresenter>(), ReferFriendView,
    SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.root_view) lateinit var rootView: RelativeLayout

    @BindView(R.id.swipe_refresh_layout) lateinit var swipeRefreshLayout: RockySwipeRefreshLayout

    @BindView(R.id.tab_layout) lateinit var tabLayout: RockyTabLayout

    @BindView(R.id.view_pager) lateinit var viewPager: ViewPager
    private lateinit var mViewPagerAdapter: BillPagerAdapter

    private lateinit var fragment1: FriendListFragment
    private lateinit var fragment2: FriendListFragment
    private lateinit var fragment3: FriendListFragment

    override fun onRefresh() {
        presenter!!.loadFriends()
    }

    /**
     * After recreation, the fragment manager may already hold the pager's fragments under tags of
     * the form android:switcher:<pager id>:<position>, for example position 1 for the active tab.
     * Reusing them sends setFriends to the instances on screen, and a new fragment is made only
     * when none is found.
     */
    private fun restoredOrNewFragment(position: Int): FriendListFragment {
        val tag = "android:switcher:${viewPager.id}:$position"
        return supportFragmentManager.findFragmentByTag(tag) as? FriendListFragment
            ?: FriendListFragment()
    }

    private fun setupViews() {
        supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))
        setHomeAsUpEnabled(true)
        title = getString(R.string.friend_referral_view_friends)

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary))

        mViewPagerAdapter = BillPagerAdapter(supportFragmentManager)

        fragment1 = restoredOrNewFragment(0)
        fragment2 = restoredOrNewFragment(1)
        fragment3 = restoredOrNewFragment(2)

        mViewPagerAdapter.addFragment(
            fragment1,
            presenter!!.allTabTitle)
        mViewPagerAdapter.addFragment(
            fragment2,
            presenter!!.activeTabTitle)
        mViewPagerAdapter.addFragment(
            fragment3,
            presenter!!.inactiveTabTitle)
        viewPager.adapter = mViewPagerAdapter

        // With three pages, a limit of 2 keeps every page within reach of the current one, so no
        // tab's fragment view is dropped when swiping.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)

        // Stays hidden until showFriendLists makes it visible.
        rootView.visibility = View.INVISIBLE
        presenter!!.loadFriends()
    }

    override fun showFriendLists(
        allFriends: List<Friend>,
        activeFriends: List<Friend>,
        inactiveFriends: List<Friend>
    ) {
        rootView.visibility = View.VISIBLE

        try {
            mViewPagerAdapter.updateTitle(
                0,
                presenter!!.allTabTitle
            )
            mViewPagerAdapter.updateTitle(
                1,
                presenter!!.activeTabTitle
            )
            mViewPagerAdapter.updateTitle(
                2,
                presenter!!.inactiveTabTitle
            )

            // Rebuilding the tabs to pick up the new titles is wrapped by saving and then
            // restoring the current page without animation, so the user stays on the tab they were
            // viewing.
            val position = viewPager.currentItem
            tabLayout.setupWithViewPager(viewPager)
            viewPager.setCurrentItem(position, false)

            fragment1.setFriends(allFriends)
            fragment2.setFriends(activeFriends)
            fragment3.setFriends(inactiveFriends)

            // Stops the pull-to-refresh spinner 200 ms later on the main thread. If anything above
            // throws, this step is skipped and the exception is only logged.
            Handler(Looper.getMainLooper()).postDelayed({
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.setRefreshing(false)
                }
            }, 200)

        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun createPresenter(): ViewFriendsPresenter {
        return ViewFriendsPresenter(this)
    }

    override fun toggleLoadingDialog(show: Boolean) {
        showLoading(show, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_friends)
        ButterKnife.bind(this)

        setupViews()

        val screenNameTemplate = getString(R.string.screen_refer_friend_view_friends)
        // The template takes one argument, from getScreenSource.
        val screenName = String.format(screenNameTemplate, getScreenSource())
        logScreen(screenName)
    }
}
