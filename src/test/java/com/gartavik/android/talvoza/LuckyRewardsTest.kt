package com.gartavik.android.talvoza

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.referfriend.FriendReferralShareLinkActivity
import com.gartavik.android.referfriend.drawnBeforeAnswers
import com.gartavik.android.talvoza.mission.MissionFragment
import com.gartavik.android.talvoza.mission.MissionTutorialActivity
import com.gartavik.android.talvoza.redeem.RedeemRewardCompleteDialog
import com.gartavik.android.talvoza.redeem.RedeemRewardDialog
import com.gartavik.android.talvoza.redeem.RedeemRewardsActivity
import com.gartavik.android.talvoza.reward.RewardFragment
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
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
import org.robolectric.shadows.ShadowToast

/** Lucky rewards: missions (tutorial, start, complete), the gift box, redeeming a reward once. */
@RunWith(RobolectricTestRunner::class)
class LuckyRewardsTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()


    private fun mission(id: Long) = api.server.state.missions.first { it["id"].asLong == id }

    /**
     * getChildAt counts attached row views, not adapter positions. The two match only while the
     * list shows from its top, as it does here.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /**
     * Returns null until a dialog of that type has been added, which lets idleUntil poll for it.
     * lastOrNull picks the dialog added most recently.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun openLuckyRewards(): LuckyRewardsActivity =
        api.drawnBeforeAnswers(LuckyRewardsActivity::class.java, Intent(app, LuckyRewardsActivity::class.java)).get()

    @Test
    fun missionsListAndSharingTheLinkCompletesTheInviteMission() {
        val screen = openLuckyRewards()
        // single() throws if the activity holds no MissionFragment or more than one, so the
        // fragment must already be attached when openLuckyRewards returns.
        val missions = screen.supportFragmentManager.fragments.filterIsInstance<MissionFragment>().single().recyclerView
        // The test waits for four laid-out rows, although only the first three titles are checked
        // below.
        idleUntil { missions.visibility == View.VISIBLE && missions.childCount == 4 }
        assertEquals(listOf("Pay your bill", "Invite a friend", "View your bill"),
            (0..2).map { missions.text(it, R.id.mission_item_title) })
        // Opening the screen marks the missions read at the stand-in.
        idleUntil { api.server.log.any { it.startsWith("PATCH /subscription_missions/read") } }
        // The first visit opens the mission tutorial, three pages.
        val tutorialIntent = nextStartedActivity()
        assertEquals(MissionTutorialActivity::class.java.name, tutorialIntent.component!!.className)
        // setup() takes the activity through create, start and resume, so its ViewPager and
        // adapter exist before the page count is read.
        val tutorial = Robolectric.buildActivity(MissionTutorialActivity::class.java, tutorialIntent).setup().get()
        assertEquals(3, tutorial.viewPager.adapter!!.count)
        // Next pages through the three steps; the last one closes the tutorial.
        repeat(3) { step ->
            assertEquals(step, tutorial.viewPager.currentItem)
            // A ViewPager's children are not kept in page order. The loop therefore finds the
            // current page's view by its layout position, not by child index.
            val pager = tutorial.viewPager
            // position is a private field of ViewPager.LayoutParams that holds each child's page
            // index, so it is read through reflection.
            val position = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
            (0 until pager.childCount).map { pager.getChildAt(it) }.first { position.getInt(it.layoutParams) == step }
                .findViewById<View>(R.id.mission_tutorial_next_button).performClick()
            // Idling after each click lets the page change run before the next step asserts the
            // current item. The pages go 0→1→2, and the third click finishes the tutorial.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(tutorial.isFinishing)

        // Row 1 is "Invite a friend", as the titles checked above show.
        missions.getChildAt(1).findViewById<View>(R.id.mission_item_button).performClick()
        val shareIntent = nextStartedActivity()
        assertEquals(FriendReferralShareLinkActivity::class.java.name, shareIntent.component!!.className)
        val share = Robolectric.buildActivity(FriendReferralShareLinkActivity::class.java, shareIntent).setup()
        idleUntil { share.get().rootView.visibility == View.VISIBLE }
        // The chooser reports that the link went to Facebook; back on the screen the mission completes.
        app.sendBroadcast(Intent(app.getString(R.string.receiver_share_complete)).setPackage(app.packageName)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.facebook.katana", "com.facebook.ShareActivity")))
        // Broadcasts are delivered on the main looper, so the receiver runs only once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        share.pause().resume()
        idleUntil { api.server.log.any { it.startsWith("PATCH /subscription_missions/12/complete -> 200") } }
        assertTrue(mission(12)["is_completed"].asBoolean)
        assertEquals("1 GB data", api.server.state.rewards.first()["title"].asString)
    }

    @Test
    fun giftBoxOpensRedeemsOnceAndASecondRedeemShowsTheStandInsError() {
        val screen = openLuckyRewards()
        val missions = screen.supportFragmentManager.fragments.filterIsInstance<MissionFragment>().single().recyclerView
        idleUntil { missions.childCount == 4 }
        // Takes the tutorial's intent off the queue, so the next nextStartedActivity returns the
        // gift box's intent.
        nextStartedActivity() // the tutorial

        // The completed mission opens its gift box.
        missions.getChildAt(2).findViewById<View>(R.id.mission_item_button).performClick()
        val boxIntent = nextStartedActivity()
        assertEquals(RedeemRewardsActivity::class.java.name, boxIntent.component!!.className)
        val box = Robolectric.buildActivity(RedeemRewardsActivity::class.java, boxIntent).setup().get()
        box.findViewById<View>(R.id.redeem_rewards_button).performClick()
        idleUntil { box.dialog<RedeemRewardDialog>()?.view != null }
        assertTrue(mission(13)["opened"].asBoolean)
        val offer = box.dialog<RedeemRewardDialog>()!!.view!!
        assertEquals("A coupon for one coffee", offer.findViewById<TextView>(R.id.message_text).text.toString())
        offer.findViewById<View>(R.id.positive_btn).performClick()
        idleUntil { box.dialog<RedeemRewardCompleteDialog>()?.view != null }
        assertEquals("Show this code: COFFEE-STANDIN",
            box.dialog<RedeemRewardCompleteDialog>()!!.view!!.findViewById<TextView>(R.id.message_text).text.toString())
        assertTrue(api.server.state.rewards.first { it["id"].asLong == 21L }["is_redeemed"].asBoolean)

        // The rewards tab still lists the coffee as usable: redeeming it again gets the stand-in's refusal.
        val rewards = screen.supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single().recyclerView
        // Page 1 of the screen's ViewPager holds the RewardFragment. Its rows appear only after
        // the looper runs and the rewards arrive.
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 1
        idleUntil { rewards.childCount > 0 }
        rewards.getChildAt(0).findViewById<View>(R.id.reward_item_button).performClick()
        // This redeem dialog belongs to the lucky-rewards screen, not to the gift-box activity
        // used above.
        idleUntil { screen.dialog<RedeemRewardDialog>()?.view != null }
        screen.dialog<RedeemRewardDialog>()!!.view!!.findViewById<View>(R.id.positive_btn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This reward has already been redeemed.", ShadowToast.getTextOfLatestToast())
    }
}
