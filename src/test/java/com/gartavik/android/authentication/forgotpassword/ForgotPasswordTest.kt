/*
 * Drives the password reset flow under Robolectric against the server of the StandInApi rule. The
 * first test reaches ForgotPasswordActivity from the e-mail sign-in link. It sends a reset for a
 * padded address and follows the success screen to its close. The second test starts the screen
 * directly to try an empty address and then an unknown one. Results are checked against the
 * server's passwordResetRequests, the intents started and the latest toast.
 */
package com.gartavik.android.authentication.forgotpassword

import android.content.Intent
import android.view.View
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.email.EmailSignInActivity
import com.gartavik.android.authentication.email.EmailSignInIntent
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.SUBSCRIBER_EMAIL
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Forgot password: from the e-mail sign-in screen, the reset is sent and the success screen shows. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication


    /**
     * Each call replaces the field's text, so a second call sends only the new address.
     */
    private fun ForgotPasswordActivity.reset(email: String) {
        findViewById<RockyEditText>(R.id.resetPasswordEmailEditText).setText(email)
        findViewById<View>(R.id.resetPasswordButton).performClick()
    }

    @Test
    fun resetIsSentAndTheSuccessScreenShowsTheAddress() {
        val signIn = Robolectric.buildActivity(EmailSignInActivity::class.java, EmailSignInIntent(app)).setup().get()
        signIn.findViewById<View>(R.id.forgotPasswordTextView).performClick()
        val opened = nextStartedActivity()
        assertEquals(ForgotPasswordActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java, opened).setup().get()
        screen.reset(" $SUBSCRIBER_EMAIL ")
        val success = nextStartedActivity()
        assertEquals(ForgotPasswordSuccessActivity::class.java.name, success.component!!.className)
        // The reset screen closes once the success screen is started.
        assertTrue(screen.isFinishing)
        // There is exactly one request, for the trimmed address.
        assertEquals(listOf(SUBSCRIBER_EMAIL), api.server.state.passwordResetRequests.toList())
        val done = Robolectric.buildActivity(ForgotPasswordSuccessActivity::class.java, success).setup().get()
        // The success screen shows the address carried by the intent it was started with.
        assertEquals(SUBSCRIBER_EMAIL, done.findViewById<RockyTextView>(R.id.emailTextView).text.toString())
        done.findViewById<View>(R.id.done_btn).performClick()
        assertTrue(done.isFinishing)
    }

    @Test
    fun emptyAddressIsRefusedAndAnUnknownOneShowsTheServersError() {
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java, ForgotPasswordIntent(app)).setup().get()
        // Whitespace alone counts as empty; here the error sits on the EditText itself, not on an
        // input layout.
        screen.reset("   ")
        assertEquals(app.getString(R.string.error_email_required),
            screen.findViewById<RockyEditText>(R.id.resetPasswordEmailEditText).error?.toString())
        screen.reset("nobody@example.com")
        // An unknown address is sent to the server, so the test waits for its asynchronous answer.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account uses this e-mail address.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // The refused request is not recorded, and neither attempt opened the success screen.
        assertTrue(api.server.state.passwordResetRequests.isEmpty())
    }
}
