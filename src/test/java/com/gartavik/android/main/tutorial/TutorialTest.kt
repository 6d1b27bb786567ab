/*
 * Walks the dashboard's first-run tutorial under Robolectric, where an activity started for result
 * is only recorded, so each test plays the dashboard's side by hand. dashboardOffersTheTutorial
 * signs in, builds the dashboard and builds the start screen it requests. The tests then feed each
 * finished screen's result code back to the dashboard with receiveResult, and build whichever
 * screen it requests next. One test pages through all five pages to an OK result; the other skips
 * at the start screen. Both tests end with the tutorial marked seen in AppPreferences.
 */
package com.gartavik.android.main.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/** The dashboard's first-run tutorial: the start screen, then one tutorial page per step. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    /**
     * Polls until the host has started something for result. Robolectric's
     * nextStartedActivityForResult removes the entry it returns, so each call yields the next
     * request only once.
     */
    private fun nextForResult(host: Activity): ShadowActivity.IntentForResult {
        var next: ShadowActivity.IntentForResult? = null
        // The read is kept in next inside the condition, because reading a second time would
        // consume a further entry.
        idleUntil { next = shadowOf(host).nextStartedActivityForResult; next != null }
        return next!!
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<RockyTextView>(id).text.toString()

    /** Signs in as a new user, opens the dashboard and waits for the tutorial's start screen. */
    private fun dashboardOffersTheTutorial(): Triple<DashboardActivity, Intent, StartTutorialActivity> {
        signInSubscriber()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val step = nextForResult(dashboard)
        // The dashboard's first request must be the start screen, not a tutorial page.
        assertEquals(StartTutorialActivity::class.java.name, step.intent.component!!.className)
        return Triple(dashboard, step.intent, Robolectric.buildActivity(StartTutorialActivity::class.java, step.intent).setup().get())
    }

    @Test
    fun newUsersDashboardTutorialPagesThrough() {
        val (dashboard, firstRequest, start) = dashboardOffersTheTutorial()
        var request = firstRequest
        start.findViewById<View>(R.id.start_tutorial_button).performClick()
        // result always holds the shadow of the screen finished last, and its resultCode is what
        // the next receiveResult reports.
        var result = shadowOf(start)
        val titles = intArrayOf(R.string.tutorial_dashboard_title_1, R.string.tutorial_dashboard_title_2,
            R.string.tutorial_dashboard_title_3, R.string.tutorial_dashboard_title_4, R.string.tutorial_dashboard_title_5)
        for ((index, title) in titles.withIndex()) {
            // Each pass hands the previous screen's result to the dashboard for the request that
            // opened it, and the dashboard answers by requesting the next page. For index 0, that
            // previous screen is the start screen.
            shadowOf(dashboard).receiveResult(request, result.resultCode, null)
            request = nextForResult(dashboard).intent
            val page = Robolectric.buildActivity(TutorialActivity::class.java, request).setup().get()
            assertEquals(app.getString(title), text(page, R.id.tutorial_title))
            // Only index 4, the last of the five pages, shows the start label and hides the page
            // counter. Indexes 0 to 3 show the next label and the counter.
            val last = index == titles.size - 1
            assertEquals(app.getString(if (last) R.string.tutorial_lets_start_button else R.string.tutorial_next_button),
                text(page, R.id.tutorial_button_text))
            assertEquals(if (last) View.GONE else View.VISIBLE, page.findViewById<View>(R.id.tutorial_button_page_count).visibility)
            page.findViewById<View>(R.id.tutorial_button).performClick()
            assertTrue(page.isFinishing)
            result = shadowOf(page)
        }
        // The fifth page must finish with RESULT_OK. Delivering that result and running the main
        // looper lets the dashboard record the tutorial as seen.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(dashboard).receiveResult(request, result.resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.requireInstance().isDashboardTutorialSeen())
    }

    @Test
    fun skippingTheStartScreenShowsNoPage() {
        val (dashboard, request, start) = dashboardOffersTheTutorial()
        start.findViewById<View>(R.id.skip_tutorial_button).performClick()
        assertTrue(start.isFinishing)
        // Skip finishes the start screen with RESULT_CANCELED, yet the dashboard still records the
        // tutorial as seen below.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(start).resultCode)
        shadowOf(dashboard).receiveResult(request, shadowOf(start).resultCode, null)
        // One second of scheduled main-looper work is run so that a delayed request for a page
        // would be caught. None may be requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(dashboard).nextStartedActivityForResult)
        assertTrue(AppPreferences.requireInstance().isDashboardTutorialSeen())
    }
}
