/*
 * Covers the dashboard a signed-in start opens, checked against the StandInApi server. The tests
 * cover the numbers it shows, pull-to-refresh, every side-menu entry, the package-change button,
 * the language switch, the blocked and locked answers, and the first-run tutorial. startDashboard
 * builds the activity and waits until the control tab's label has been drawn, which marks the
 * first load as shown. Many checks read the queue of intents Robolectric records for started
 * activities. nextScreen removes one at a time, so some tests empty the queue before clicking to
 * keep earlier starts from being matched.
 */
package com.gartavik.android.main.container

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.preflight.BlockingActivity
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.help.HelpIntent
import com.gartavik.android.internationalservice.InternationalServiceIntent
import com.gartavik.android.main.tutorial.StartTutorialActivity
import com.gartavik.android.main.tutorial.TutorialActivity
import com.gartavik.android.notification.NotificationsIntent
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.profile.ProfileIntent
import com.gartavik.android.promotion.PromotionsIntent
import com.gartavik.android.referfriend.FriendReferralShareLinkIntent
import com.gartavik.android.talvoza.LuckyRewardsIntent
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.shownTexts
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import com.gartavik.android.topping.ChooseToppingIntent
import com.google.gson.JsonObject
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: the dashboard a signed-in user's start leads to, its refresh, side menu and tutorial. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @get:Rule
    val api = StandInApi()

    private val app = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        signInSubscriber()
    }

    private fun startDashboard(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idleUntil { shownTexts(activity).contains(getString(R.string.tab_control_label)) }
        return activity
    }

    private fun getString(id: Int) = app.getString(id)

    /**
     * This removes the next queued start, or returns null when none is queued.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Minutes left is worked out from the server state as (voiceTotal - voiceUsed) / 60, to match
     * the minutes figure the dashboard shows.
     */
    private fun minutesLeft() = ((api.server.state.voiceTotal!! - api.server.state.voiceUsed) / 60).toString()

    @Test
    fun showsTheStandInsBalanceUsageAndPackageAndRegistersTheDevice() {
        val activity = startDashboard()
        val shown = shownTexts(activity)
        // Balance, minutes left, data left and the package name must all appear. The message lists
        // everything shown if any is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("321", minutesLeft(), "of 200 min", "7", "GB", "of 10 GB", "Smart 299")))
        // The data top-up and lucky-rewards buttons, placeholder shapes, show their words on them.
        assertTrue(mapOf(R.id.dataToppingButton to R.string.dashboard_menu_topping, R.id.fabGotoTalvoZa to R.string.dashboard_menu_lucky_rewards)
            .all { (button, word) -> ArrayList<View>().also { activity.findViewById<View>(button).findViewsWithText(it, getString(word), View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } })
        // Opening the dashboard also registers this device with the server.
        assertTrue(api.server.state.devices.isNotEmpty())
    }

    @Test
    fun pullToRefreshShowsTheStandInsNewNumbers() {
        val activity = startDashboard()
        // 3000 more used means 50 fewer minutes, so the wait below ends only once the refreshed
        // number is drawn.
        api.server.state.voiceUsed += 3000
        val before = api.server.log.count { it.startsWith("GET /dashboard") }
        activity.onRefresh() // the pull's listener
        idleUntil { shownTexts(activity).contains(minutesLeft()) }
        // Exactly one more dashboard GET proves the refresh fetched once.
        assertEquals(before + 1, api.server.log.count { it.startsWith("GET /dashboard") })
    }

    @Test
    fun sideMenuOpensEachScreenItLinksTo() {
        val activity = startDashboard()
        // This empties starts the dashboard has already queued, so each click below is matched
        // only to its own screen.
        while (nextScreen() != null) Unit
        mapOf(
            R.id.profileMenuLayout to ProfileIntent(activity),
            R.id.billingMenuLayout to BillingIntent(activity),
            R.id.referMenuLayout to FriendReferralShareLinkIntent(activity),
            R.id.packageMenuLayout to PackageDetailIntent(activity),
            R.id.toppingMenuLayout to ChooseToppingIntent(activity),
            R.id.notificationMenuLayout to NotificationsIntent(activity),
            R.id.promotionsMenuLayout to PromotionsIntent(activity),
            R.id.luckyRewardsMenuLayout to LuckyRewardsIntent(activity),
            R.id.iddMenuLayout to InternationalServiceIntent(activity),
            R.id.helpMenuLayout to HelpIntent(activity),
        ).forEach { (row, screen) ->
            activity.findViewById<View>(row).performClick()
            // Each intent in the map is built only to read its component class, which the click
            // must start.
            var next: String? = null
            idleUntil { next = nextScreen(); next != null }
            assertEquals(screen.component!!.className, next)
        }
    }

    @Test
    fun extendedPackagesButtonTakesAPendingChangeToThePackageDetail() {
        val state = api.server.state
        // This gives the current package an extend_package entry, then queues a change to package
        // 2. The dashboard therefore shows the button in its pending-change form, labelled "Cancel
        // package change".
        state.packageById(state.currentPackageId)!!.add("extend_package", JsonObject().apply { addProperty("label", "Extend") })
        state.changePackage(2)
        val activity = startDashboard()
        // Earlier starts are removed so the button's start is the next one read.
        while (nextScreen() != null) Unit
        val button = activity.findViewById<TextView>(R.id.changeCurrentPackageButton)
        assertEquals("Cancel package change", button.text.toString())
        button.performClick()
        assertEquals(PackageDetailIntent(activity).component!!.className, nextScreen())
    }

    @Test
    fun sideMenuLanguageSwitchChangesTheStandInsLanguage() {
        val activity = startDashboard()
        // Whichever language is not current is picked, so the click is always a change.
        val other = if (api.server.state.locale == "th") "en" else "th"
        activity.findViewById<View>(if (other == "th") R.id.switchLangTh else R.id.switchLangEn).performClick()
        // The test passes only once the server's locale has switched.
        idleUntil { api.server.state.locale == other }
    }

    @Test
    fun blockedAnswerOpensTheBlockingScreenAndLockedAnswerLocksTheDashboard() {
        // A 423 answer with service_blocked makes the dashboard start BlockingActivity and finish
        // itself.
        api.server.failNext("GET", "dashboard", 423, error = "service_blocked")
        val blocked = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var next: String? = null
        idleUntil { next = nextScreen(); next != null }
        assertEquals(BlockingActivity::class.java.name, next)
        assertTrue(blocked.isFinishing)

        // A 423 answer with service_locked keeps the dashboard open, shows the locked layout and
        // hides the pager.
        api.server.failNext("GET", "dashboard", 423, error = "service_locked")
        val locked = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idleUntil { locked.findViewById<View>(R.id.lockedServiceLayout).isShown }
        assertEquals(View.GONE, locked.findViewById<View>(R.id.viewpager).visibility)
    }

    @Test
    fun firstDashboardStartsTheShowcaseTutorial() {
        val activity = startDashboard()
        // The tutorial intro is started for a result. Answering it with RESULT_OK makes the
        // dashboard start TutorialActivity.
        val intro = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StartTutorialActivity::class.java.name, intro.intent.component!!.className)
        shadowOf(activity).receiveResult(intro.intent, Activity.RESULT_OK, null)
        assertEquals(TutorialActivity::class.java.name, nextScreen())
    }
}
