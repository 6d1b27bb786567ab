/*
 * Runs the app's main screen: a navigation drawer of feature entries, a two-page pager built from
 * a Dashboard (a dashboard page and a control page), a draggable floating button and a chained
 * on-screen tutorial. The presenter loads data and reports back through the view methods here. A
 * full load rebuilds the pager, while showDailyMission pushes new data into the page on screen.
 * The fields locked, promotionsEnabled, toppingEnabled and dashboard are shared state that decide
 * whether drawer entries open anything. Tutorial steps run in a fixed order through
 * onActivityResult, each keyed by the request code of the step before, with tutorialTarget and
 * tutorialOverlay holding the current step's view and showcase.
 */
package com.gartavik.android.main.container

import pager.BillPagerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.gartavik.android.ResponseCode
import com.gartavik.android.ResponseStatus
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.authentication.preflight.BlockingIntent
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.help.HelpIntent
import com.gartavik.android.internationalservice.InternationalServiceIntent
import com.gartavik.android.talvoza.LuckyRewardsIntent
import com.gartavik.android.main.dashboard.entity.Dashboard
import com.gartavik.android.main.tutorial.StartTutorialActivity
import com.gartavik.android.main.tutorial.TutorialIntent
import com.gartavik.android.notification.NotificationService
import com.gartavik.android.notification.NotificationsIntent
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.profile.ProfileIntent
import com.gartavik.android.promotion.PromotionsIntent
import com.gartavik.android.referfriend.FriendReferralShareLinkIntent
import com.gartavik.android.referfriend.ReferFriendIntent
import com.gartavik.android.topping.ChooseToppingIntent
import contract.DashboardView
import app.dashboard.LoadingView
import app.balance.ControlFragment
import app.dashboard2.DashboardFragment
import app.ui.binding.DashboardBinding
import app.ui.binding.NavDrawerBinding
import app.ui.binding.NavMenuBinding
import app.ui.binding.UserInfoBinding
import io.finnmobile.R
import app.ui.listener.SafeClickListener
import contract.MainScreenCallbacks
import app.ui.support.AppPreferences
import app.ui.support.LocaleHelper
import app.ui.support.TutorialShowcase
import app.util.findPagerFragment
import app.util.runOnMainDelayed
import zendesk.support.Support
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Serves as the presenter's view through DashboardView, LoadingView and MainScreenCallbacks, and
 * as the pull-to-refresh listener. createPresenter supplies the DashboardActivityPresenter that
 * every tracking, loading and session call goes through.
 */
class DashboardActivity : BasePresenterActivity<DashboardActivityPresenter>(), DashboardView, SwipeRefreshLayout.OnRefreshListener, LoadingView, MainScreenCallbacks {
    private lateinit var activityDashboardBinding: DashboardBinding
    private lateinit var layoutSideMenuBinding: NavDrawerBinding
    private lateinit var layoutNavHeaderBinding: UserInfoBinding
    private lateinit var layoutNavMenuBinding: NavMenuBinding
    /**
     * Opens and closes the drawer from the toolbar's home button. It must be synced in
     * onPostCreate and asked first in onOptionsItemSelected.
     */
    private lateinit var mDrawerToggle: androidx.appcompat.app.ActionBarDrawerToggle

    /**
     * Null until the first full load. Every tutorial step and showDashboard look up their
     * fragments through it, and the tutorial steps end early while it is null.
     */
    private var pagerAdapter: BillPagerAdapter? = null

    /**
     * Last data from the presenter; null means no load has succeeded yet. While it is null the
     * refer entry does nothing, and onResume runs a first full load instead of a refresh.
     */
    private var dashboard: Dashboard? = null
    private var user: User? = null

    /**
     * Blocks requestRefresh while true; showDailyMission and showDialog set it back to false.
     */
    private var refreshing: Boolean = false
    /**
     * Set only by setLockedState. While true, the rewards, package, promotions, topping and refer
     * entries do nothing when tapped, and updateMenuVisibility greys the promotions and topping
     * text.
     */
    private var locked: Boolean = false
    private var promotionsEnabled: Boolean = false
    private var toppingEnabled: Boolean = false
    /**
     * Raw screen position of the last ACTION_DOWN on the floating button, compared with the
     * ACTION_UP position to tell a tap from a drag.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Pixel distance on each axis that a touch may move and still count as a tap. For example, a
     * release 6 px right and 9 px down of the press is a tap, but 12 px right is a drag.
     */
    private val touchSlop: Float = 10f
    /**
     * Showcase and target view of the tutorial step now on screen; clearTutorialOverlay dismisses
     * the showcase, and later steps hide or replace the target.
     */
    private var tutorialOverlay: TutorialShowcase? = null
    private var tutorialTarget: View? = null
    /**
     * Offset from the touch point to the button's top-left corner, kept so the button does not
     * jump to put its corner under the finger when a drag starts.
     */
    private var dragOffsetX: Float = 0f
    private var dragOffsetY: Float = 0f

    override fun createPresenter(): DashboardActivityPresenter = DashboardActivityPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored language is applied before the layout is inflated.
        LocaleHelper.changeLanguage(this, AppPreferences.getInstance().currentLanguageSetting)
        activityDashboardBinding = DashboardBinding.inflate(layoutInflater)
        setContentView(activityDashboardBinding.root)
        layoutSideMenuBinding = activityDashboardBinding.layoutSideMenu
        layoutNavHeaderBinding = layoutSideMenuBinding.header
        layoutNavMenuBinding = layoutSideMenuBinding.menu
        // A loading state is shown at once; onDashboardLoaded, showDailyMission and showDialog
        // hide it again.
        showLoading(true, null)

        mDrawerToggle = object : androidx.appcompat.app.ActionBarDrawerToggle(this, activityDashboardBinding.drawerLayout,
                                                            R.string.nav_menu_drawer_open, R.string.nav_menu_drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
                // Opening the drawer reports the menu screen, and closing it reports the current
                // screen name again, so tracking follows what is on screen.
                presenter.trackDashboardEvent(this@DashboardActivity, String.format(getString(R.string.screen_menu), getScreenSource()))
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
                presenter.trackDashboardEvent(this@DashboardActivity, getScreenName()!!)
            }
        }
        mDrawerToggle.drawerArrowDrawable.color = ContextCompat.getColor(this, android.R.color.white)
        activityDashboardBinding.drawerLayout.addDrawerListener(mDrawerToggle)

        // The profile entry's title comes from the presenter rather than a fixed resource.
        layoutNavMenuBinding.profileMenuText.setText(presenter.profileMenuTitle)

        val toolbar = activityDashboardBinding.toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        activityDashboardBinding.swipeRefreshLayout.apply {
            setOnRefreshListener(this@DashboardActivity)
            setColorSchemeColors(ContextCompat.getColor(this@DashboardActivity, R.color.colorPrimary))
        }

        // The touch listener below moves fabGotoTalvoZa and turns a short tap into performClick on
        // it, which reaches this click listener with fromFab true.
        activityDashboardBinding.fabGotoTalvoZa.setOnClickListener { openLuckyRewards(true) }
        activityDashboardBinding.watchAnimation.setOnTouchListener { view, event -> handleFabTouch(view, event) }

        // User details, the language highlight and drawer entries are set from stored preferences
        // before any data loads. The first screen name is the dashboard one, matching page 0.
        applyUserAndLanguage()
        setScreenName(String.format(getString(R.string.screen_dashboard), getScreenSource()))
        bindMenuClicks()
    }

    /**
     * Shows the count in rewardCount only when it is above zero. A zero or negative value leaves
     * the badge as it was rather than hiding it.
     */
    override fun showTabPosition(index: Int) {
        if (index > 0) {
            activityDashboardBinding.rewardCount.text = index.toString()
            activityDashboardBinding.rewardCount.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the stored user once into the user field, which updateMenuVisibility then uses to
     * decide which drawer entries show.
     */
    private fun applyUserAndLanguage() {
        val instance = AppPreferences.getInstance()
        user = instance.user
        updateMenuVisibility()
        user?.let { currentUser ->
            layoutNavHeaderBinding.userNameTextView.text = currentUser.displayName
            layoutNavHeaderBinding.userPhoneNumberTextView.text = currentUser.phoneNumber
        }

        // Only the exact value "en" highlights English; any other stored value highlights Thai.
        if ("en" == instance.currentLanguageSetting) {
            layoutSideMenuBinding.switchLangEn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            layoutSideMenuBinding.switchLangTh.setTextColor(ContextCompat.getColor(this, R.color.darkPrimaryText))
        } else {
            layoutSideMenuBinding.switchLangEn.setTextColor(ContextCompat.getColor(this, R.color.darkPrimaryText))
            layoutSideMenuBinding.switchLangTh.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        // The notification alert setting is switched on only when none has been stored, so an
        // earlier choice stays.
        if (!instance.hasNotificationAlertSetting()) {
            instance.setNotificationAlertEnabled(true)
        }
    }

    /**
     * Each entry shows only when the user's sideMenu flag is true; a null user or a null sideMenu
     * hides both entries and leaves both flags false. The open methods check these flags again on
     * tap. Text is greyed here only while locked, and setLockedState restores the normal colour.
     */
    private fun updateMenuVisibility() {
        promotionsEnabled = user?.sideMenu?.promotion ?: false
        layoutNavMenuBinding.promotionsMenuLayout.visibility = if (promotionsEnabled) View.VISIBLE else View.GONE
        if (promotionsEnabled) {
            (application as RockyApplication).noOp(true)
            if (locked) {
                layoutNavMenuBinding.promotionsMenuText.setTextColor(ContextCompat.getColor(this, R.color.paidInvoiceIndicator))
            }
        }

        toppingEnabled = user?.sideMenu?.topping ?: false
        layoutNavMenuBinding.toppingMenuLayout.visibility = if (toppingEnabled) View.VISIBLE else View.GONE
        if (toppingEnabled && locked) {
            layoutNavMenuBinding.toppingMenuText.setTextColor(ContextCompat.getColor(this, R.color.paidInvoiceIndicator))
        }
    }

    /**
     * Every drawer entry, both language switches and the check-billing button use
     * SafeClickListener. The open methods below add their own checks on locked and on the enabled
     * flags.
     */
    private fun bindMenuClicks() {
        layoutNavMenuBinding.profileMenuLayout.setOnClickListener(SafeClickListener {
            openProfile()
        })

        layoutNavMenuBinding.billingMenuLayout.setOnClickListener(SafeClickListener {
            openBilling()
        })

        layoutNavMenuBinding.referMenuLayout.setOnClickListener(SafeClickListener {
            openReferFriend()
        })

        layoutNavMenuBinding.shareMenuLayout.setOnClickListener(SafeClickListener {
            openShare()
        })

        layoutNavMenuBinding.packageMenuLayout.setOnClickListener(SafeClickListener {
            openPackageDetail()
        })

        layoutNavMenuBinding.toppingMenuLayout.setOnClickListener(SafeClickListener {
            openChooseTopping()
        })

        layoutNavMenuBinding.notificationMenuLayout.setOnClickListener(SafeClickListener {
            openNotifications()
        })

        layoutNavMenuBinding.promotionsMenuLayout.setOnClickListener(SafeClickListener {
            openPromotions()
        })

        layoutNavMenuBinding.luckyRewardsMenuLayout.setOnClickListener(SafeClickListener {
            openLuckyRewards(false)
        })

        layoutNavMenuBinding.iddMenuLayout.setOnClickListener(SafeClickListener {
            openInternationalService()
        })

        layoutNavMenuBinding.helpMenuLayout.setOnClickListener(SafeClickListener {
            openHelp()
        })

        layoutSideMenuBinding.switchLangEn.setOnClickListener(SafeClickListener {
            switchToEnglish()
        })

        layoutSideMenuBinding.switchLangTh.setOnClickListener(SafeClickListener {
            switchToThai()
        })

        activityDashboardBinding.checkBillingBtn.setOnClickListener(SafeClickListener {
            startBillingIntent()
        })
    }

    /**
     * Builds a new adapter with the dashboard page at index 0 and the control page at index 1,
     * both made from the same Dashboard. The page listener and the tutorial steps rely on the
     * control page being at index 1.
     */
    private fun setupPager(data: Dashboard) {
        val adapter = BillPagerAdapter(supportFragmentManager)
        adapter.addFragment(DashboardFragment.newInstance(data), getString(R.string.tab_dashboard_label))
        adapter.addFragment(ControlFragment.newInstance(data), getString(R.string.tab_control_label))

        pagerAdapter = adapter
        activityDashboardBinding.viewpager.apply {
            setAdapter(pagerAdapter)
            // A later full load builds the pager again, so the listener of the one before goes.
            clearOnPageChangeListeners()
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Choosing page 1 names and tracks the control screen. After 500 ms it passes the
                // control fragment's isDataControlReady to setLoadingEnabled, which decides the
                // guest tutorial's starting step. A failed lookup or cast is logged through the
                // presenter.
                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        setScreenName(String.format(
                                                  getString(R.string.screen_control),
                                                  getScreenSource()))
                        presenter.trackDashboardEvent(this@DashboardActivity, getScreenName()!!)
                        runOnMainDelayed(500) {
                            try {
                                val fragment = pagerAdapter?.getItem(1) as ControlFragment
                                setLoadingEnabled(fragment.isDataControlReady)
                            } catch (e: Exception) {
                                presenter.logError(e)
                            }
                        }
                    } else {
                        setScreenName(String.format(getString(R.string.screen_dashboard),
                                                            getScreenSource()))
                        presenter.trackDashboardEvent(this@DashboardActivity, getScreenName()!!)
                    }
                }

                // Pull-to-refresh works only while the pager is idle, so a vertical pull cannot
                // start a refresh during a page swipe. Returning to idle also resets
                // setCanScrollUp to false.
                override fun onPageScrollStateChanged(state: Int) {
                    activityDashboardBinding.swipeRefreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        activityDashboardBinding.swipeRefreshLayout.setCanScrollUp(false)
                    }
                }
            })
        }
        // The tab layout takes its tabs from the pager, so its child views follow the adapter's
        // order. The tutorial steps that point at the second tab depend on that order.
        activityDashboardBinding.tabLayout.setupWithViewPager(activityDashboardBinding.viewpager)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restore puts the toggle's arrow in the drawer's actual open or closed
        // state.
        mDrawerToggle.syncState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return true
    }

    /**
     * The drawer toggle handles the home button first. The help item is tracked, and its return
     * value comes from presenter.showRateDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        if (item.itemId == R.id.menu_help) {
            presenter.trackGetSupport()
            return presenter.showRateDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The notification listener is removed here and added again at the end of onResume, so it is
     * only registered while the screen is in front.
     */
    override fun onPause() {
        val service = NotificationService.instance
        service?.unregisterListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            val rockyApplication = application as RockyApplication
            // The static active flag is cleared before LocaleHelper restarts the activity, so the
            // restarted instance does not restart again.
            if (RockyApplication.active) {
                RockyApplication.active = false
                LocaleHelper.restartActivity(this)
            }

            // With no data yet, a full load runs. With data, a refresh with the spinner shown runs
            // only when the application reports isActive, and activeFlag is then cleared.
            if (dashboard == null) {
                presenter.loadDashboard(false)
            } else {
                if (rockyApplication.isActive) {
                    activityDashboardBinding.swipeRefreshLayout.setRefreshing(true)
                    presenter.loadDashboard(true)
                    rockyApplication.activeFlag = false
                }
            }

            // On every resume the profile is synced and mission and reward data are loaded. The
            // locale is refreshed only after an email verification, and that flag is then cleared.
            presenter.syncUserProfile()
            if (rockyApplication.isEmailVerified) {
                presenter.refreshUserLocale()
                rockyApplication.emailVerified = false
            }
            presenter.loadMission()
            presenter.loadReward()
            val service = NotificationService.instance
            service?.registerListener(this)
        } catch (e: Exception) {
            presenter.logError(e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A "tutorial_control" extra switches to the control page 400 ms later. That page change
        // then runs the delayed setLoadingEnabled check in the pager listener.
        if (intent.getBooleanExtra("tutorial_control", false)) {
            activityDashboardBinding.viewpager.postDelayed({ activityDashboardBinding.viewpager.setCurrentItem(1, true) }, 400)
        }
    }

    override fun onRefresh() {
        requestRefresh()
    }

    /**
     * Reloads with the refresh flag set and syncs the profile; skipped while refreshing is true.
     */
    private fun requestRefresh() {
        if (!refreshing) {
            presenter.loadDashboard(true)
            presenter.syncUserProfile()
        }
    }

    // Each tutorial step returns here and starts the next one with its own request code.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Main chain order: StartTutorialActivity returns 1000, then 1001, 1002, 1003 only for
            // cycle-level users, 1004 and 1005. The guest control chain is 2000 then 2001. A step
            // continues only on RESULT_OK, except 1000, which clears data and session on any other
            // result.
            when (requestCode) {
                // Ends step one of the control chain. The first toggle is hidden, the control
                // page's bottom margin is collapsed and the second toggle is shown. After 250 ms a
                // showcase on that toggle and step 2001 start. The target is copied before the
                // delay, so the lambda uses this view even if tutorialTarget changes.
                2000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        tutorialTarget?.visibility = View.GONE
                        val adapter = pagerAdapter ?: return
                        for (index in 0 until adapter.count) {
                            val item = adapter.getItem(index)
                            if (item is ControlFragment) {
                                item.setBottomMarginCollapsed()
                                tutorialTarget = item.findToggleView(2)
                                tutorialTarget?.visibility = View.VISIBLE
                                val target = tutorialTarget
                                runOnMainDelayed(250) {
                                    tutorialOverlay = TutorialShowcase(this, target!!, 142)
                                    TutorialIntent.startTutorial(2001, this, 2, 2, 2, false)
                                }
                                break
                            }
                        }
                    }
                }
                // Last control step: hides the toggle, calls clearSession(true) and restores the
                // control page's bottom margin that step 2000 collapsed.
                2001 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        tutorialTarget?.visibility = View.GONE
                        presenter.clearSession(true)
                        val adapter = pagerAdapter ?: return
                        for (index in 0 until adapter.count) {
                            val item = adapter.getItem(index)
                            if (item is ControlFragment) {
                                item.resetBottomMargin()
                                break
                            }
                        }
                    }
                }
                // Result of StartTutorialActivity. Any result but RESULT_OK clears local data and
                // the session and stops. Otherwise cycle-level users get the referral panel
                // expanded, and the dashboard page's first action view gets a showcase before step
                // 1001 starts.
                1000 -> {
                    if (resultCode != Activity.RESULT_OK) {
                        presenter.clearLocalData()
                        presenter.clearSession(false)
                        return
                    }
                    val adapter = pagerAdapter ?: return
                    for (index in 0 until adapter.count) {
                        val item = adapter.getItem(index)
                        if (item is DashboardFragment) {
                            if (presenter.isCycleLevel) {
                                item.expandFriendReferralPanel()
                            }
                            tutorialTarget = item.getActionView(1)
                            val tutorial = tutorialTarget!!
                            tutorialOverlay = TutorialShowcase(this, tutorial, 54)
                            TutorialIntent.startTutorial(1001, this, 1, 1, presenter.tabCount, true)
                            break
                        }
                    }
                }
                // Scrolls the dashboard page by 155 and shows its second action view. Then, 250 ms
                // later, it places the showcase on that view and starts 1002.
                1001 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        val adapter = pagerAdapter ?: return
                        for (index in 0 until adapter.count) {
                            val item = adapter.getItem(index)
                            if (item is DashboardFragment) {
                                item.scrollContentByDp(155f)
                                tutorialTarget = item.getActionView(2)
                                tutorialTarget?.visibility = View.VISIBLE
                                val target = tutorialTarget
                                runOnMainDelayed(250) {
                                    tutorialOverlay = TutorialShowcase(this, target!!, 85)
                                    TutorialIntent.startTutorial(1002, this, 2, 2, presenter.tabCount, true)
                                }
                                break
                            }
                        }
                    }
                }
                // Cycle-level users get a third step on action view 3, started after scrolling to
                // the top (request 1003), and return early. Other users skip straight to the tab
                // step, 1004.
                1002 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        tutorialTarget?.visibility = View.GONE
                        if (presenter.isCycleLevel) {
                            val adapter = pagerAdapter ?: return
                            for (index in 0 until adapter.count) {
                                val item = adapter.getItem(index)
                                if (item is DashboardFragment) {
                                    item.scrollToTop()
                                    tutorialTarget = item.getActionView(3)
                                    tutorialTarget?.visibility = View.VISIBLE
                                    val target = tutorialTarget
                                    runOnMainDelayed(250) {
                                        tutorialOverlay = TutorialShowcase(this, target!!, 125)
                                        TutorialIntent.startTutorial(1003, this, 3, 3, presenter.tabCount, true)
                                    }
                                    break
                                }
                            }
                            return
                        }
                        // Child 0 of a TabLayout is its tab strip, and child 1 of that strip is
                        // the second tab's view, the one for the control page.
                        val viewGroup = activityDashboardBinding.tabLayout.getChildAt(0) as ViewGroup
                        val tabIcon = viewGroup.getChildAt(1)
                        tutorialOverlay = TutorialShowcase(this, tabIcon, -30)
                        TutorialIntent.startTutorial(1004, this, 4, 3, presenter.tabCount, true)
                    }
                }
                // Reached after the third dashboard step; it points at the same second-tab view as
                // the non-cycle path in 1002.
                1003 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        tutorialTarget?.visibility = View.GONE
                        val viewGroup = activityDashboardBinding.tabLayout.getChildAt(0) as ViewGroup
                        val tabIcon = viewGroup.getChildAt(1)
                        tutorialOverlay = TutorialShowcase(this, tabIcon, -30)
                        TutorialIntent.startTutorial(1004, this, 4, 4, presenter.tabCount, true)
                    }
                }
                // The showcase is anchored on the help action's view. The lookup searches the
                // whole window because that view sits in the toolbar's menu, not in the pager.
                1004 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        val toolbar = window.decorView.findViewById<View>(R.id.menu_help)
                        tutorialOverlay = TutorialShowcase(this, toolbar, 40)
                        TutorialIntent.startTutorial(1005, this, 5,
                                                     presenter.tabCount, presenter.tabCount, true)
                    }
                }
                // Final step of the main chain: clears local data and, for cycle-level users,
                // collapses the referral panel that step 1000 expanded.
                1005 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        clearTutorialOverlay()
                        presenter.clearLocalData()
                        if (presenter.isCycleLevel) {
                            val adapter = pagerAdapter ?: return
                            for (index in 0 until adapter.count) {
                                val item = adapter.getItem(index)
                                if (item is DashboardFragment) {
                                    item.collapseFriendReferralPanel()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while a result is handled are logged. Code inside runOnMainDelayed
            // runs later and is outside this catch.
            presenter.logError(e)
        }
    }

    /**
     * Ignored while locked. The tracked event depends on the entry point, the floating button or
     * the drawer.
     */
    private fun openLuckyRewards(fromFab: Boolean) {
        if (!locked) {
            if (fromFab) {
                presenter.trackMissionsBadge()
            } else {
                presenter.trackTalvoZa()
            }
            launchIntentDelayed(LuckyRewardsIntent(this), this)
        }
    }

    /**
     * Shows a rate-the-app dialog under the tag "RateThisApp". Both buttons track the choice and
     * dismiss the dialog, and only the positive one opens the app store.
     */
    override fun showEmptyState() {
        val dialog = RockyAlertDialog.newInstance()
        dialog.setTitle(getString(R.string.rate_dialog_title))
            .setMessage(getString(R.string.rate_dialog_message))
            .setPositiveButton(getString(R.string.rate_dialog_ok)) {
                dialog.dismiss()
                presenter.trackRateDialog()
                presenter.openAppStore()
            }
            .setNegativeButton(getString(R.string.rate_dialog_no)) {
                presenter.trackRateDialog()
                dialog.dismiss()
            }
        dialog.show(supportFragmentManager, "RateThisApp")
    }

    /**
     * Forwards to showLoading without a message.
     */
    override fun setLoading(show: Boolean) {
        showLoading(show, null)
    }

    /**
     * Starts the help screen through HelpIntent.
     */
    override fun hideLoading() {
        HelpIntent(this).startActivity(this)
    }

    /**
     * Passes the flag to the layout's setCanScrollUp; the pager listener resets it to false
     * whenever paging comes to rest.
     */
    override fun setSwipeRefreshing(refreshing: Boolean) {
        activityDashboardBinding.swipeRefreshLayout.setCanScrollUp(refreshing)
    }

    /**
     * Forwards the push action, which may be null, to presenter.submitCode.
     */
    override fun onPushSubscribed(action: String?) {
        presenter.submitCode(action)
    }

    /**
     * Besides the highlight and the LocaleHelper switch, this sets the Zendesk Support help centre
     * locale. "en" in any letter case maps to Locale.US, and every other value maps to Thai.
     */
    override fun showLanguage(language: String) {
        if ("en".equals(language, ignoreCase = true)) {
            layoutSideMenuBinding.switchLangEn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            layoutSideMenuBinding.switchLangTh.setTextColor(ContextCompat.getColor(this, R.color.darkPrimaryText))
            LocaleHelper.switchLanguage(this, "en")
        } else {
            layoutSideMenuBinding.switchLangEn.setTextColor(ContextCompat.getColor(this, R.color.darkPrimaryText))
            layoutSideMenuBinding.switchLangTh.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            LocaleHelper.switchLanguage(this, "th")
        }

        val locale = if ("en".equals(language, ignoreCase = true)) Locale.US else Locale("th")
        Support.INSTANCE.setHelpCenterLocaleOverride(locale)
    }

    /**
     * Shows the notification badge with the count only when it is above zero. It shares menuBadge
     * with showUnreadCount, so whichever of the two runs last decides whether that badge shows.
     */
    override fun showError(count: Int) {
        layoutNavMenuBinding.notificationBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        activityDashboardBinding.menuBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) {
            layoutNavMenuBinding.notificationBadge.text = count.toString()
        }
    }

    /**
     * Works like showError(count) but for the lucky rewards badge, with the same shared menuBadge.
     */
    override fun showUnreadCount(count: Int) {
        layoutNavMenuBinding.luckyRewardsMenuBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        activityDashboardBinding.menuBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) {
            layoutNavMenuBinding.luckyRewardsMenuBadge.text = count.toString()
        }
    }

    /**
     * Does nothing in multi-window mode on API 24 and up. Otherwise, for an unregistered user, it
     * starts StartTutorialActivity for request 1000, which opens the main tutorial chain.
     */
    override fun hideProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            return
        }

        if (presenter.isNotRegistered) {
            val intent = Intent(this, StartTutorialActivity::class.java)
            startActivityForResult(intent, 1000)
        }
    }

    /**
     * Refresh result: ends loading and refreshing, unlocks the screen and stores the data.
     * showDashboard then fills the page on screen instead of rebuilding the pager. A billing
     * limit, when present, passes its currentLimit to consumeTimestamp.
     */
    override fun showDailyMission(dashboard: Dashboard) {
        showLoading(false, null)
        showLoading(false, null)
        setLockedState(false)
        refreshing = false
        activityDashboardBinding.swipeRefreshLayout.setRefreshing(false)
        this.dashboard = dashboard
        dashboard.billingLimit?.let {
            (application as RockyApplication).consumeTimestamp(it.currentLimit)
        }
        showDashboard(dashboard)
        if (this.dashboard == null) {
            layoutNavMenuBinding.referMenuText.setTextColor(ContextCompat.getColor(this, R.color.paidInvoiceIndicator))
        }
        presenter.refreshUserLocale()
        updateMenuVisibility()
    }

    /**
     * Full-load result: ends loading, unlocks the screen and always rebuilds the pager from the
     * new data. The launch count is raised only while the rate dialog has not been shown.
     */
    override fun onDashboardLoaded(dashboard: Dashboard) {
        showLoading(false, null)
        showLoading(false, null)
        setLockedState(false)
        activityDashboardBinding.swipeRefreshLayout.setRefreshing(false)
        this.dashboard = dashboard
        setupPager(dashboard)
        presenter.refreshUserLocale()
        updateMenuVisibility()
        if (!presenter.isRateDialogDisplayed) {
            presenter.incrementLaunchTimes()
        }
    }

    /**
     * A SERVICE_BLOCKED code locks the screen when the title equals the SERVICE_LOCKED status
     * value; otherwise it blocks the user and finishes. Any other code goes to the three-argument
     * showError, with a null title or message passed as empty text.
     */
    override fun showDialog(code: Int, title: String?, message: String?) {
        val errorCode = ResponseCode.SERVICE_BLOCKED.code
        if (errorCode == code) {
            if (ResponseStatus.SERVICE_LOCKED.value == title) {
                setLockedState(true)
            } else {
                blockAndFinish()
            }
        } else {
            if (dashboard == null) {
                layoutNavMenuBinding.referMenuText.setTextColor(ContextCompat.getColor(this, R.color.paidInvoiceIndicator))
            }
            showError(code, title.orEmpty(), message.orEmpty())
        }

        // In every branch, refresh and loading end and the drawer entries are recomputed. That
        // recompute greys promotions and topping if the screen was just locked.
        refreshing = false
        activityDashboardBinding.swipeRefreshLayout.setRefreshing(false)
        showLoading(false, null)
        showLoading(false, null)
        updateMenuVisibility()
    }

    override fun showAlert(type: Int, title: String?, message: String?) {
        showError(type, title.orEmpty(), message.orEmpty())
    }

    /**
     * Starts the guest control tutorial; skipped in multi-window mode and for non-guest users. The
     * first ControlFragment in the adapter is scrolled to its bottom. True starts at toggle 1 with
     * request 2000, and false starts at toggle 2 with request 2001. Nothing happens when no
     * control fragment exists.
     */
    override fun setLoadingEnabled(showFirstStep: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
                return
            }
            if (presenter.isGuestUser) {
                var controlFragment: ControlFragment? = null
                val adapter = pagerAdapter
                if (adapter != null) {
                    for (index in 0 until adapter.count) {
                        val item = adapter.getItem(index)
                        if (item is ControlFragment) {
                            controlFragment = item
                            break
                        }
                    }
                }
                if (controlFragment != null) {
                    controlFragment.scrollToBottom()
                    if (showFirstStep) {
                        tutorialTarget = controlFragment.findToggleView(1)
                        tutorialTarget?.visibility = View.VISIBLE
                        tutorialOverlay = TutorialShowcase(this, tutorialTarget!!, 118)
                        TutorialIntent.startTutorial(2000, this, 1, 1, 2, false)
                    } else {
                        tutorialTarget = controlFragment.findToggleView(2)
                        tutorialTarget?.visibility = View.VISIBLE
                        tutorialOverlay = TutorialShowcase(this, tutorialTarget!!, 142)
                        TutorialIntent.startTutorial(2001, this, 2, 2, 2, false)
                    }
                }
            }
        } catch (e: Exception) {
            presenter.logError(e)
        }
    }

    /**
     * Switches between the locked panel and the tabbed pager and hides or shows the rewards badge
     * and floating button. It also sets the colour of the refer, package, topping and rewards
     * text. The locked field it sets controls the open methods below.
     */
    private fun setLockedState(isLocked: Boolean) {
        if (isLocked) {
            activityDashboardBinding.tabLayout.visibility = View.GONE
            activityDashboardBinding.lockedServiceLayout.visibility = View.VISIBLE
            activityDashboardBinding.viewpager.visibility = View.GONE
            layoutNavMenuBinding.luckyRewardsMenuBadge.visibility = View.GONE
            activityDashboardBinding.fabGotoTalvoZa.visibility = View.GONE
            val lockedColor = ContextCompat.getColor(this, R.color.paidInvoiceIndicator)
            layoutNavMenuBinding.referMenuText.setTextColor(lockedColor)
            layoutNavMenuBinding.packageMenuText.setTextColor(lockedColor)
            layoutNavMenuBinding.toppingMenuText.setTextColor(lockedColor)
            layoutNavMenuBinding.luckyRewardsMenuText.setTextColor(lockedColor)
            locked = true
        } else {
            activityDashboardBinding.tabLayout.visibility = View.VISIBLE
            activityDashboardBinding.lockedServiceLayout.visibility = View.GONE
            activityDashboardBinding.viewpager.visibility = View.VISIBLE
            layoutNavMenuBinding.luckyRewardsMenuBadge.visibility = View.VISIBLE
            activityDashboardBinding.fabGotoTalvoZa.visibility = View.VISIBLE
            val darkPrimary = ContextCompat.getColor(this, R.color.darkPrimaryText)
            layoutNavMenuBinding.referMenuText.setTextColor(darkPrimary)
            layoutNavMenuBinding.packageMenuText.setTextColor(darkPrimary)
            layoutNavMenuBinding.toppingMenuText.setTextColor(darkPrimary)
            layoutNavMenuBinding.luckyRewardsMenuText.setTextColor(darkPrimary)
            locked = false
        }
    }

    /**
     * Asks the presenter to change language only when English is not already stored; switchToThai
     * does the same for "th".
     */
    private fun switchToEnglish() {
        if ("en" != AppPreferences.getInstance().currentLanguageSetting) {
            presenter.trackEnglish()
            presenter.changeLanguage("en")
        }
    }

    private fun switchToThai() {
        if ("th" != AppPreferences.getInstance().currentLanguageSetting) {
            presenter.trackThai()
            presenter.changeLanguage("th")
        }
    }

    /**
     * The drawer entries below track their event, then open their screen through
     * launchIntentDelayed.
     */
    private fun openBilling() {
        presenter.trackBilling()
        launchIntentDelayed(BillingIntent(this), this)
    }

    /**
     * Tracks help, then shows the rate dialog through the presenter without opening a screen.
     */
    private fun openHelp() {
        presenter.trackHelp()
        presenter.showRateDialog()
    }

    private fun openInternationalService() {
        presenter.trackInternationalService()
        launchIntentDelayed(InternationalServiceIntent(this), this)
    }

    private fun openNotifications() {
        presenter.trackNotifications()
        launchIntentDelayed(NotificationsIntent(this), this)
    }

    /**
     * Ignored while locked.
     */
    private fun openPackageDetail() {
        if (!locked) {
            presenter.trackPackage()
            launchIntentDelayed(PackageDetailIntent(this), this)
        }
    }

    private fun openProfile() {
        presenter.trackProfileAndSetting()
        launchIntentDelayed(ProfileIntent(this), this)
    }

    /**
     * Needs both the promotion flag from the user's side menu and an unlocked screen.
     */
    private fun openPromotions() {
        if (promotionsEnabled && !locked) {
            presenter.trackPromotions()
            launchIntentDelayed(PromotionsIntent(this), this)
        }
    }

    /**
     * Needs an unlocked screen and loaded data. A dashboard with friendReferral opens the
     * share-link screen; one without opens the refer screen.
     */
    private fun openReferFriend() {
        if (!locked && dashboard != null) {
            presenter.trackReferAFriend()
            if (dashboard?.friendReferral != null) {
                launchIntentDelayed(FriendReferralShareLinkIntent(this), this)
            } else {
                launchIntentDelayed(ReferFriendIntent(this), this)
            }
        }
    }

    private fun openShare() {
        Toast.makeText(this, "TODO: open share", Toast.LENGTH_SHORT).show()
    }

    /**
     * Same checks as promotions, using the topping flag.
     */
    private fun openChooseTopping() {
        if (toppingEnabled && !locked) {
            presenter.trackToppings()
            launchIntentDelayed(ChooseToppingIntent(this), this)
        }
    }

    /**
     * Unlike the drawer entries, the check-billing button starts BillingIntent at once, with no
     * drawer closing and no delay.
     */
    private fun startBillingIntent() {
        startActivity(BillingIntent(this))
    }

    // Closes the drawer first, then opens the target screen.
    private fun launchIntentDelayed(intent: BaseIntent, context: Activity) {
        activityDashboardBinding.drawerLayout.closeDrawers()
        // The screen starts 100 ms after closeDrawers, on the main thread.
        runOnMainDelayed(100) {
            intent.startActivity(context)
        }
    }

    /**
     * Does nothing when no showcase is up, so every tutorial step can call it first.
     */
    private fun clearTutorialOverlay() {
        tutorialOverlay?.let {
            it.dismiss()
            tutorialOverlay = null
        }
    }

    // Drags the lucky reward button inside its parent; a short tap counts as a click.
    private fun handleFabTouch(view: View, event: MotionEvent): Boolean {
        // The button's own margins bound the drag: it cannot come closer to any side of its parent
        // than its margin on that side.
        val margin = activityDashboardBinding.fabGotoTalvoZa.layoutParams as ViewGroup.MarginLayoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                dragOffsetX = activityDashboardBinding.fabGotoTalvoZa.x - touchDownX
                dragOffsetY = activityDashboardBinding.fabGotoTalvoZa.y - touchDownY
                // Pull-to-refresh is turned off while the finger is down, so dragging the button
                // downward does not start a refresh; ACTION_UP turns it back on.
                activityDashboardBinding.swipeRefreshLayout.setEnabled(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val elevation = activityDashboardBinding.fabGotoTalvoZa
                val elevationWidth = elevation.width
                val elevationHeight = elevation.height
                val parentView = activityDashboardBinding.fabGotoTalvoZa.parent as View
                val parentWidth = parentView.width
                val parentHeight = parentView.height
                val rawX = event.rawX + dragOffsetX
                // Example: a parent 1080 px wide, a button 150 px wide and 16 px side margins give
                // an x range of 16 to 914 (1080 − 150 − 16). A raw x of 1000 with an offset of −40
                // gives 960, which becomes 914, and a result of −20 becomes 16. Y is clamped the
                // same way using heights and the top and bottom margins.
                val clampedMinX = max(margin.leftMargin.toFloat(), rawX)
                val clampedMaxX = (parentWidth - elevationWidth - margin.rightMargin).toFloat()
                val finalX = min(clampedMaxX, clampedMinX)
                val rawY = event.rawY + dragOffsetY
                val clampedMinY = max(margin.topMargin.toFloat(), rawY)
                val clampedMaxY = (parentHeight - elevationHeight - margin.bottomMargin).toFloat()
                val finalY = min(clampedMaxY, clampedMinY)
                // A zero-length animation moves the button to the clamped spot at once.
                activityDashboardBinding.fabGotoTalvoZa.animate().x(finalX).y(finalY).setDuration(0).start()
            }
            MotionEvent.ACTION_UP -> {
                activityDashboardBinding.swipeRefreshLayout.setEnabled(true)
                val deltaX = event.rawX - touchDownX
                val deltaY = event.rawY - touchDownY
                // Movement under touchSlop on both axes counts as a tap and returns the result of
                // performClick. A longer move returns true with no click.
                if (abs(deltaX) < touchSlop && abs(deltaY) < touchSlop) {
                    return activityDashboardBinding.fabGotoTalvoZa.performClick()
                }
            }
            else -> {
                // Other actions, ACTION_CANCEL among them, return false without moving the button.
                return false
            }
        }
        return true
    }

    /**
     * Sets isLoggedIn to true on the application, opens the blocking screen and finishes this one,
     * so Back does not return here.
     */
    private fun blockAndFinish() {
        (application as RockyApplication).isLoggedIn = true
        BlockingIntent(this).startActivity(this)
        finish()
    }

    /**
     * With no pager or an empty adapter it builds one. Otherwise only the fragment on the current
     * page receives the new data; the other page is not updated here.
     */
    private fun showDashboard(dashboard: Dashboard) {
        val adapter = pagerAdapter
        if (adapter == null || adapter.count == 0) {
            setupPager(dashboard)
        } else {
            val fragment = activityDashboardBinding.viewpager.findPagerFragment(supportFragmentManager)
            if (fragment is DashboardFragment) {
                fragment.setDashboard(dashboard)
            } else if (fragment is ControlFragment) {
                fragment.setDashboard(dashboard)
            }
        }
    }
}
