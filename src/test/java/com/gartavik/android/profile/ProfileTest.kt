/*
 * Tests the profile screens against the rule's server: showing the user, switching the language,
 * editing the e-mail and editing the billing address. A subscriber is signed in before each test.
 * Each test may change the server state, then builds an activity, works it through its views and
 * menu items, and waits with idleUntil for the screen or the server log to settle. Results are
 * checked in three places: the views, the server state, and, for the address, the user stored in
 * AppPreferences.
 */
package com.gartavik.android.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.profile.editemail.EditEmailActivity
import com.gartavik.android.profile.editemail.EditEmailCompleteActivity
import com.gartavik.android.profile.editemail.EditEmailIntent
import com.gartavik.android.testing.SUBSCRIBER_EMAIL
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 18: the profile, the language, editing the e-mail and the billing address. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val api = StandInApi()

    /**
     * The application Robolectric created for this test; the intents and the started-activity
     * checks both use it.
     */
    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    /**
     * Takes the next started activity off the application's queue, so each call uses it up, and
     * returns its class name, or null when nothing was started.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun profileShowsTheStandInsUser() {
        // The name is changed on the server after sign-in, so the screen has to load the user to
        // show it.
        api.server.state.user.addProperty("display_name", "Somchai J. Standin")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileIntent(app)).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.fullNameTextView).text.toString() == "Somchai J. Standin" }
        assertEquals(SUBSCRIBER_EMAIL, activity.findViewById<TextView>(R.id.emailTextView).text.toString())
        assertEquals("99/1 Soi Standin Sukhumvit Road", activity.findViewById<TextView>(R.id.billingAddressTextView).text.toString())
    }

    @Test
    fun languageSwitchShowsTheAppInThai() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Tapping the Thai switch restarts the dashboard: the current one finishes and a new
        // DashboardActivity is started.
        dashboard.findViewById<View>(R.id.switchLangTh).performClick()
        idleUntil { dashboard.isFinishing }
        // The server has stored the chosen locale, so the switch went through the API.
        assertEquals("th", api.server.state.locale)
        assertEquals(DashboardActivity::class.java.name, nextScreen())
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileIntent(app)).setup().get()
        // Either Thai title is accepted, so the check passes whichever of the two strings the
        // screen uses.
        assertTrue(profile.title.toString() in listOf("โปรไฟล์และการตั้งค่า", "โปรไฟล์"))
    }

    /**
     * Opens the edit screen, checks that it shows the current address, replaces the text and
     * presses save; the caller checks what follows.
     */
    private fun editEmail(text: String): EditEmailActivity {
        val activity = Robolectric.buildActivity(EditEmailActivity::class.java, EditEmailIntent(app)).setup().get()
        val field = activity.findViewById<EditText>(R.id.editEmailText)
        assertEquals(SUBSCRIBER_EMAIL, field.text.toString())
        field.setText(text)
        // clickMenuItem goes through the options menu, as a tap on the toolbar's save action
        // would.
        shadowOf(activity).clickMenuItem(R.id.saveActionMenu)
        return activity
    }

    @Test
    fun newEmailReachesTheCompletionScreen() {
        editEmail("somchai.new@example.com")
        val next = nextStartedActivity()
        assertEquals(EditEmailCompleteActivity::class.java.name, next.component!!.className)
        assertEquals("somchai.new@example.com", api.server.state.email)
        val complete = Robolectric.buildActivity(EditEmailCompleteActivity::class.java, next).setup().get()
        assertEquals("somchai.new@example.com", complete.findViewById<TextView>(R.id.emailText).text.toString())
    }

    @Test
    fun emptyOrMalformedEmailIsRefused() {
        // Two inputs that must be refused: an empty one, and one with nothing after the at sign.
        for (bad in listOf("", "somchai@")) {
            editEmail(bad)
            // Waits for the validation toast, then reset clears it so the second input can't pass
            // on the first input's toast.
            idleUntil { ShadowToast.getTextOfLatestToast() == "The e-mail address is not valid." }
            ShadowToast.reset()
            // Nothing was started, so the completion screen did not open.
            assertNull(nextScreen())
        }
        // After both attempts the server still holds the original address.
        assertEquals(SUBSCRIBER_EMAIL, api.server.state.email)
    }

    /**
     * Picks a list entry in the newest alert dialog by its index, as a tap would; the id argument
     * is just the position again.
     */
    private fun choose(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, index, index.toLong())
    }

    @Test
    fun billingAddressIsSavedThroughProvinceDistrictAndSubdistrict() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, EditProfileIntent(app)).setup().get()
        // Opening the screen loads the provinces, then the districts of province 10, then the
        // subdistricts of district 1001; all three answers must arrive before the current address
        // shows.
        idleUntil { api.server.log.containsAll(listOf("GET /provinces -> 200", "GET /provinces/10/districts -> 200", "GET /districts/1001/subdistricts -> 200")) }
        val province = activity.findViewById<EditText>(R.id.provinceEditText)
        assertEquals("Bangkok", province.text.toString())

        province.performClick()
        // Index 1 in the province list is the province whose districts are then requested with id
        // 50.
        choose(1)
        idleUntil { api.server.log.any { it.startsWith("GET /provinces/50/districts") } }
        assertEquals("Chiang Mai", province.text.toString())
        activity.findViewById<View>(R.id.districtEditText).performClick()
        choose(0)
        // The subdistricts of the new district are offered once their answer has reached the screen.
        idleUntil {
            activity.findViewById<View>(R.id.subdistrictEditText).performClick()
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
            val offered = (0 until list.count).any { list.getItem(it).toString() == "Chang Phueak" }
            if (!offered) ShadowDialog.getLatestDialog().dismiss()
            offered
        }
        // Picks from the dialog the last attempt left open, where index 1 must be the wanted
        // subdistrict.
        choose(1)
        assertEquals("Chang Phueak", activity.findViewById<EditText>(R.id.subdistrictEditText).text.toString())

        shadowOf(activity).clickMenuItem(R.id.saveActionMenu)
        idleUntil { activity.isFinishing }
        val saved = api.server.state.user.getAsJsonObject("billing_address")
        // The server now holds the chosen subdistrict, id 500102, along with its district.
        assertEquals(500102, saved.getAsJsonObject("subdistrict").get("id").asInt)
        assertEquals("Mueang Chiang Mai", saved.getAsJsonObject("district").get("name").asString)
        // The saved address has also reached the user stored in AppPreferences.
        assertEquals(500102, AppPreferences.requireInstance().user!!.billingAddress!!.subdistrict!!.id)
    }
}
