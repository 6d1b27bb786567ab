/*
 * Tests both refer-a-friend screens against the rule's server. On the share-link screen it checks
 * the code, the friend count, the share chooser and the friends list; on the invitations screen it
 * checks the two invitation links. Screens are built from their intents, waited on with idleUntil,
 * and checked through their public view fields. The friends list is started with
 * drawnBeforeAnswers, so its pager lays out its pages before the server answers.
 */
package com.gartavik.android.referfriend

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.referfriend.friendlist.FriendListFragment
import com.gartavik.android.referfriend.viewfriend.ViewFriendsActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Refer a friend: the share-link screen, its share intent, the friends list and the invitations. */
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    /**
     * Reads the name in each row view now attached, in child order, so rows that were never laid
     * out are missing from the list.
     */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.name_text).text.toString()
    }

    @Test
    fun shareLinkGoesIntoShareIntentAndFriendsListShowsTheStandInsFriends() {
        val screen = Robolectric.buildActivity(FriendReferralShareLinkActivity::class.java,
            FriendReferralShareLinkIntent(app)).setup().get()
        // The test waits for the root view to become visible before reading the fields below.
        idleUntil { screen.rootView.visibility == View.VISIBLE }
        assertEquals("SOMCHAI99", screen.shareLinkText.text.toString())
        // The friends who joined, counted from the stand-in's friends list (both listed below).
        assertEquals("2", screen.friendCountBadge.text.toString())

        screen.findViewById<View>(R.id.share_button).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in a chooser, and the SEND intent itself is the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Join me and get 50 THB off: https://standin.invalid/r/SOMCHAI99", share.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(Looper.getMainLooper()).idle() // ButterKnife takes one click a frame
        screen.findViewById<View>(R.id.view_friends_button).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ViewFriendsActivity::class.java.name, next.component?.className)
        // Built with drawnBeforeAnswers so the pager lays out its pages before the server's
        // answers arrive.
        val friends = api.drawnBeforeAnswers(ViewFriendsActivity::class.java, next).get()
        idleUntil { friends.rootView.visibility == View.VISIBLE }
        // The pager's pages are found through the fragment manager and read by index below; three
        // are expected.
        val pages = friends.supportFragmentManager.fragments.filterIsInstance<FriendListFragment>()
        // Waits until every page shows at least one row.
        idleUntil { pages.all { it.recyclerView.childCount > 0 } }
        // The first page lists both friends, and the next two pages list one friend each.
        assertEquals(listOf("Malee", "Niran"), rows(pages[0].recyclerView))
        assertEquals(listOf("Malee"), rows(pages[1].recyclerView))
        assertEquals(listOf("Niran"), rows(pages[2].recyclerView))
    }

    @Test
    fun invitationsShowTheStandInsLinksAndShareOne() {
        val screen = Robolectric.buildActivity(ReferFriendActivity::class.java, ReferFriendIntent(app)).setup().get()
        idleUntil { screen.rootView.visibility == View.VISIBLE }
        assertEquals("https://standin.invalid/i/AB12", screen.link1Text.text.toString())
        assertEquals("https://standin.invalid/i/CD34", screen.link2Text.text.toString())
        assertEquals("Each friend who joins gives you 50 THB off.", screen.infoText.text.toString())

        // Sharing the first invitation starts a chooser, and its SEND text carries that link.
        screen.link1ActiveBtn.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join with my invitation: https://standin.invalid/i/AB12", share.getStringExtra(Intent.EXTRA_TEXT))
        // After sharing, the first link's shared button is shown and its active button is hidden.
        assertEquals(View.VISIBLE, screen.linkSharedBtns[0].visibility)
        assertEquals(View.GONE, screen.link1ActiveBtn.visibility)
    }
}
