/*
 * Runs the e-mail sign-in screen under Robolectric against the server that the StandInApi rule
 * starts for each test. One test walks from the splash through onboarding and the sign-in chooser.
 * Each hop goes through opened, which waits for the next intent the app starts, checks its class
 * and builds that activity from it. The other two tests start EmailSignInActivity directly. They
 * fill the fields with type and then check the saved token and user in AppPreferences, the
 * server's token state and request log, and the toast.
 */
package com.gartavik.android.authentication.email

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.onboard.OnboardActivity
import com.gartavik.android.authentication.preflight.SplashActivity
import com.gartavik.android.authentication.signin.SignInActivity
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.common.views.RockyTextInputLayout
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.SUBSCRIBER_EMAIL
import com.gartavik.android.testing.SUBSCRIBER_PASSWORD
import com.gartavik.android.testing.idleUntil
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in by e-mail and password, from the program's start, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    /** Waits for the screen the app opens next and starts it with the intent the app used. */
    private fun <T : Activity> opened(cls: Class<T>): T {
        var next: Intent? = null
        // idleUntil runs the block until it returns true. Reading nextStartedActivity takes the
        // intent off Robolectric's queue, so it is kept in next and not read a second time.
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        // Fails with both class names if the app opened some other screen.
        assertEquals(cls.name, next!!.component!!.className)
        // Building from the app's own intent gives the new screen the extras the app put in it.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * The click is what starts validation and any request, so both fields are set before it.
     */
    private fun Activity.type(email: String, password: String) {
        findViewById<RockyEditText>(R.id.emailEditText).setText(email)
        findViewById<RockyEditText>(R.id.passwordEditText).setText(password)
        findViewById<View>(R.id.signInButton).performClick()
    }

    @Test
    fun newUserSignsInFromTheStartAndLandsOnTheDashboard() {
        // The splash activity itself is not kept; only the intent it starts matters.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        opened(OnboardActivity::class.java).findViewById<View>(R.id.onboard_skip_btn).performClick()
        opened(SignInActivity::class.java).findViewById<View>(R.id.emailSignInButton).performClick()
        val screen = opened(EmailSignInActivity::class.java)
        screen.type(SUBSCRIBER_EMAIL, SUBSCRIBER_PASSWORD)
        opened(DashboardActivity::class.java)
        // The e-mail screen closes itself once the dashboard is opened.
        assertTrue(screen.isFinishing)
        val token = AppPreferences.requireInstance().getAccessToken()
        assertNotNull(token?.accessToken)
        // The token saved on the device must be one the server issued and still accepts.
        assertTrue(api.server.state.isTokenValid(token!!.accessToken))
        assertEquals(SUBSCRIBER_EMAIL, AppPreferences.requireInstance().getUser()?.email)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStays() {
        // EmailSignInIntent(app) skips the splash and onboarding and opens this screen alone.
        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java, EmailSignInIntent(app)).setup().get()
        screen.type(SUBSCRIBER_EMAIL, "not-the-password")
        // The server answers asynchronously, so the test waits until a toast appears.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The e-mail or password is incorrect.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // Null means no screen was opened after the refused sign-in.
        assertNull(shadowOf(app).nextStartedActivity)
        // A refused sign-in leaves no token saved.
        assertNull(AppPreferences.requireInstance().getAccessToken())
    }

    @Test
    fun emptyFieldsAreRefusedWithoutAsking() {
        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java, EmailSignInIntent(app)).setup().get()
        // An e-mail of only spaces counts as missing, the same as an empty password.
        screen.type("  ", "")
        assertEquals(app.getString(R.string.error_email_required),
            screen.findViewById<RockyTextInputLayout>(R.id.emailTextInputLayout).error?.toString())
        assertEquals(app.getString(R.string.error_password_required),
            screen.findViewById<RockyTextInputLayout>(R.id.passwordTextInputLayout).error?.toString())
        // The valid e-mail clears its own error, but the empty password still blocks the request.
        screen.type(SUBSCRIBER_EMAIL, "")
        assertNull(screen.findViewById<RockyTextInputLayout>(R.id.emailTextInputLayout).error)
        // Drains the main looper, so a request queued by either click would be in the log before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(api.server.log.none { it.contains("oauth/token") })
    }
}
