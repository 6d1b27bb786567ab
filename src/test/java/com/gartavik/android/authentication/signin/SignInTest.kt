/*
 * Covers Facebook sign-in and sign-out from the profile against the StandInApi server. Clicking
 * the Facebook button sends the token that LoginManager provides, and the server exchanges it for
 * an app token. The server's tokens map records "facebook" as that token's source. The refusal
 * test puts the same token in the server's refused set first. The sign-out test signs a subscriber
 * in and signs out from the profile. It then checks that the token is revoked on the server and
 * cleared locally, and that onboarding leads back to sign-in.
 */
package com.gartavik.android.authentication.signin

import android.content.Intent
import android.view.View
import app.ui.support.AppPreferences
import com.facebook.login.LoginManager
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.onboard.OnboardActivity
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.profile.ProfileActivity
import com.gartavik.android.profile.ProfileIntent
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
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

/** Sign in through Facebook (the stand-in SDK) and sign out from the profile. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication


    @Test
    fun facebookSignInExchangesTheTokenAndLandsOnTheDashboard() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInIntent(app)).setup().get()
        screen.findViewById<View>(R.id.facebookSignInButton).performClick()
        assertEquals(DashboardActivity::class.java.name, nextStartedActivity().component!!.className)
        assertTrue(screen.isFinishing)
        val token = AppPreferences.requireInstance().getAccessToken()!!.accessToken
        // tokens maps each issued token to the way it was obtained, here the Facebook exchange.
        assertEquals("facebook", api.server.state.tokens[token])
        // A stored token from the exchange is what makes isLoggedIn true.
        assertTrue(AppPreferences.requireInstance().isLoggedIn)
    }

    @Test
    fun refusedFacebookTokenShowsTheServersErrorAndStays() {
        // This must happen before the click, so the server refuses the exchange that the click
        // starts.
        api.server.state.refusedFacebookTokens.add(LoginManager.STAND_IN_TOKEN)
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInIntent(app)).setup().get()
        screen.findViewById<View>(R.id.facebookSignInButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The Facebook sign-in could not be verified.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // Nothing is opened and, as the next line checks, nothing is saved after a refused
        // exchange.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(AppPreferences.requireInstance().getAccessToken())
    }

    @Test
    fun signOutRevokesTheTokenAndReturnsToSignIn() {
        signInSubscriber()
        // Kept so it can be checked on the server after sign-out clears local storage.
        val token = AppPreferences.requireInstance().getAccessToken()!!.accessToken
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileIntent(app)).setup().get()
        profile.findViewById<View>(R.id.signOutButton).performClick()
        val onboard = nextStartedActivity()
        assertEquals(OnboardActivity::class.java.name, onboard.component!!.className)
        assertTrue(profile.isFinishing)
        // The server both lists the token as revoked and no longer accepts it.
        assertTrue(token in api.server.state.revokedTokens)
        assertFalse(api.server.state.isTokenValid(token))
        assertNull(AppPreferences.requireInstance().getAccessToken())
        // Onboarding is built from the intent that sign-out started; its button must lead to
        // sign-in.
        Robolectric.buildActivity(OnboardActivity::class.java, onboard).setup().get()
            .findViewById<View>(R.id.onboard_skip_btn).performClick()
        assertEquals(SignInActivity::class.java.name, nextStartedActivity().component!!.className)
    }
}
