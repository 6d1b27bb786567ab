package com.gartavik.android.main.tutorial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.packages.answerOnMainThread
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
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
import org.robolectric.shadows.ShadowActivity

/** The dashboard's first-run tutorial: the start screen, then one tutorial page per step. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    /** As on a device: the manifest's INTERNET permission is granted, Retrofit answers on the main thread. */
    @Before
    fun deviceLike() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        answerOnMainThread()
    }

    private fun nextForResult(host: Activity): ShadowActivity.IntentForResult {
        var next: ShadowActivity.IntentForResult? = null
        idleUntil { next = shadowOf(host).nextStartedActivityForResult; next != null }
        return next!!
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<RockyTextView>(id).text.toString()

    @Test
    fun newUsersDashboardTutorialPagesThrough() {
        signInSubscriber()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var step = nextForResult(dashboard)
        assertEquals(StartTutorialActivity::class.java.name, step.intent.component!!.className)
        val start = Robolectric.buildActivity(StartTutorialActivity::class.java, step.intent).setup().get()
        start.findViewById<View>(R.id.start_tutorial_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)
        val titles = ArrayList<String>()
        var result = Activity.RESULT_OK
        while (true) {
            shadowOf(dashboard).receiveResult(step.intent, result, null)
            step = try { nextForResult(dashboard) } catch (e: IllegalStateException) { break }
            val page = Robolectric.buildActivity(TutorialActivity::class.java, step.intent).setup().get()
            titles += text(page, R.id.tutorial_title)
            println("PAGE ${titles.last()} ${text(page, R.id.tutorial_button_text)} ${text(page, R.id.tutorial_button_page_count)} ${page.findViewById<View>(R.id.tutorial_button_page_count).visibility}")
            page.findViewById<View>(R.id.tutorial_button).performClick()
            assertTrue(page.isFinishing)
            result = shadowOf(page).resultCode
        }
        println("TITLES $titles")
    }
}
