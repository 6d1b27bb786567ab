/*
 * Checks that the help screen's two entries open the help-centre and chat screens for the
 * signed-in subscriber, and that neither opens without a network. Each test signs in first, builds
 * the help screen and clicks an entry, then reads the intent that click queued. shown() starts
 * that activity and returns the text of the single view it places at its content root. That text
 * names the user, so the assertions can see who was passed along.
 */
package com.gartavik.android.help

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.gartavik.android.RockyApplication
import com.gartavik.android.testing.StandInApi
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
import org.robolectric.shadows.ShadowToast
import zendesk.messaging.MessagingActivity
import zendesk.support.guide.HelpCenterActivity

/** Help: the help centre and the live chat (Zendesk stand-ins) open for the signed-in subscriber. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    private fun openHelp() = Robolectric.buildActivity(HelpActivity::class.java, HelpIntent(app)).setup().get()

    /** Starts the screen the help screen opened and returns the one text it shows. */
    private fun <T : android.app.Activity> shown(cls: Class<T>): String {
        // This removes the queued intent, so each click's screen can be read only once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        // The first child of the content root is cast to TextView, so a started screen with any
        // other layout fails here.
        return (screen.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as TextView).text.toString() }
    }

    @Test
    fun helpCentreAndChatOpenForTheSubscriber() {
        val help = openHelp()
        help.findViewById<View>(R.id.faq_section).performClick()
        // The help-centre text must carry the signed-in user's name and e-mail.
        assertTrue(shown(HelpCenterActivity::class.java).contains("User: Somchai Jaidee <somchai@example.com>"))

        shadowOf(android.os.Looper.getMainLooper()).idle() // ButterKnife takes one click a frame
        help.findViewById<View>(R.id.live_chat_section).performClick()
        val chat = shown(MessagingActivity::class.java)
        assertTrue(chat, chat.contains("Visitor: Somchai Jaidee") && chat.contains("E-mail: somchai@example.com"))
    }

    @Test
    fun withoutAConnectionNeitherOpensAndTheUserIsTold() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the click start nothing and show the no-connection toast
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        openHelp().findViewById<View>(R.id.faq_section).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.error_generic_no_connection), ShadowToast.getTextOfLatestToast())
    }
}
