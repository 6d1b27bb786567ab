/*
 * Starts SplashActivity under the StandInApi rule and checks which screen it opens. The user and
 * token saved in AppPreferences choose the path. With neither saved, the splash calls the
 * preflight and opens onboarding. With both saved, it opens the dashboard and sends no preflight
 * request. A 403 maintenance answer queued with failNext keeps the splash in place and shows the
 * maintenance dialog.
 */
package com.gartavik.android.authentication.preflight

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.AccessTokenCrate
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.authentication.onboard.OnboardActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: the splash runs the preflight against the stand-in and moves on. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    /**
     * Returns null until some activity has been started, so it can be polled; each non-null read
     * consumes the intent.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun newUserGoesThroughPreflightToOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A tap on the logo while the start runs leaves it running.
        splash.findViewById<View>(R.id.lineLogoImageView).performClick()
        var next: String? = null
        // The value is kept in next because the read that finds it also removes it.
        idleUntil { next = nextScreen(); next != null }
        assertEquals(OnboardActivity::class.java.name, next)
        assertTrue(splash.isFinishing)
        // Log entries begin with the method and path, as in "GET /preflight".
        assertTrue(api.server.log.any { it.startsWith("GET /preflight") })
    }

    @Test
    fun signedInUserGoesToDashboardWithoutPreflight() {
        val preferences = AppPreferences.requireInstance()
        // Empty User and AccessTokenCrate objects are enough to send the splash to the dashboard.
        preferences.setUser(User())
        preferences.saveAccessToken(AccessTokenCrate())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: String? = null
        idleUntil { next = nextScreen(); next != null }
        assertEquals(DashboardActivity::class.java.name, next)
        assertTrue(api.server.log.none { it.startsWith("GET /preflight") })
    }

    @Test
    fun maintenanceAnswerShowsTheMaintenanceDialog() {
        // Only the next GET to preflight fails, with status 403 and the error maintenance_mode.
        api.server.failNext("GET", "preflight", 403, error = "maintenance_mode")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.supportFragmentManager.fragments.any { it is RockyAlertDialog } }
        // Null means the splash opened no screen after the maintenance answer.
        assertEquals(null, nextScreen())
    }
}
