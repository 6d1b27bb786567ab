/*
 * Covers the notification list and detail screens and the OneSignal hooks under Robolectric,
 * signed in before each test and against the StandInApi rule's server, whose list starts at three
 * notifications. NotificationsActivity hosts the list and the detail as fragments found by tag.
 * They are looked up afresh on every use because the detail fragment is added and removed.
 * Deletions pass through a RockyAlertDialog confirmation, and each deletion test checks both the
 * list size and the server's state or request log. The push tests call the OneSignal hooks
 * directly.
 */
package com.gartavik.android.notification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.notification.detail.NotificationDetailFragment
import com.gartavik.android.notification.view.NotificationsActivity
import com.gartavik.android.notification.view.NotificationsFragment
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.fakes.RoboMenuItem

/** Job 17: the notification list, a message's detail, deleting it, and a push that opens one. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    private fun list(activity: NotificationsActivity): RecyclerView =
        activity.findViewById(R.id.recycler_view)

    /**
     * Returns null once the detail fragment has been removed, which the delete test waits for.
     */
    private fun detail(activity: NotificationsActivity): NotificationDetailFragment? =
        activity.supportFragmentManager.findFragmentByTag(NotificationsActivity.DETAIL_FRAGMENT_TAG) as NotificationDetailFragment?

    private fun shownHeader(activity: NotificationsActivity): String? =
        detail(activity)?.view?.findViewById<TextView>(R.id.notification_header)?.text?.toString()

    @Test
    fun listOpensAMessageAndDeletesIt() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsIntent(app)).setup().get()
        val recycler = list(activity)
        idleUntil { recycler.adapter?.itemCount == 3 }
        // Measuring and laying out at 1080 by 1920 lets the RecyclerView create its view holders.
        // Without that, findViewHolderForAdapterPosition(0) would return null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)

        // The first row opens the message headed "Your bill is ready". The later DELETE in the log
        // shows its id is ntf-3.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shownHeader(activity) == "Your bill is ready" }
        assertEquals(View.VISIBLE, detail(activity)!!.view!!.findViewById<View>(R.id.root_view).visibility)
        // Its button opens My bill in the app.
        detail(activity)!!.notificationActionButton.performClick()
        assertEquals(ChooseBillActivity::class.java.name, nextStartedActivity().component!!.className)

        // A RoboMenuItem is passed straight to the detail fragment's handler, so no toolbar menu
        // has to be inflated.
        detail(activity)!!.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        var confirm: RockyAlertDialog? = null
        // This confirmation is a child fragment of the detail fragment. Waiting for its view
        // ensures positiveButton exists before the click.
        idleUntil { confirm = detail(activity)!!.childFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.positiveButton.performClick()
        // The detail fragment must be gone and the list reloaded to two rows, and both must hold
        // in the same poll.
        idleUntil { detail(activity) == null && list(activity).adapter?.itemCount == 2 }
        assertTrue(api.server.log.contains("DELETE /notifications/ntf-3 -> 204"))
        // The server state must no longer list ntf-3 among its visible notifications.
        assertTrue(api.server.state.visibleNotifications().none { it.get("one_signal_id").asString == "ntf-3" })
    }

    @Test
    fun listIsLoadedAgainWhenTheScreenComesBack() {
        val controller = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsIntent(app)).setup()
        idleUntil { list(controller.get()).adapter?.itemCount == 3 }
        api.server.state.addNotification("Top-up added", "Your 1 GB top-up is ready.")
        // Pausing and resuming the same activity must request the list again, which now returns
        // the added fourth notification.
        controller.pause().resume()
        idleUntil { list(controller.get()).adapter?.itemCount == 4 }
    }

    @Test
    fun deleteAllEmptiesTheList() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsIntent(app)).setup().get()
        idleUntil { list(activity).adapter?.itemCount == 3 }
        activity.supportFragmentManager.findFragmentByTag(NotificationsActivity.LIST_FRAGMENT_TAG)!!
            .onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        var confirm: RockyAlertDialog? = null
        // Unlike the detail's confirmation, this dialog is found in the activity's own fragment
        // manager.
        idleUntil { confirm = activity.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.positiveButton.performClick()
        idleUntil { list(activity).adapter?.itemCount == 0 }
        assertTrue(api.server.state.visibleNotifications().isEmpty())
    }

    @Test
    fun openedPushShowsItsNotification() {
        // Opening push ntf-2 through the hook makes the app start NotificationsActivity, which is
        // recorded on the application's shadow and then built from that intent.
        OneSignal.standInOpenNotification(OSNotification("ntf-2", null))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NotificationsActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        idleUntil { shownHeader(activity) == "Special offer" }
        // The detail for a push is fetched by its id, so the log must show the single-message GET
        // with status 200.
        assertTrue(api.server.log.contains("GET /notifications/ntf-2 -> 200"))
        // The offer runs until its expiry date, so its button still offers it.
        val offer = detail(activity)!!.notificationActionButton
        assertEquals("Upgrade now", offer.text.toString())
        assertTrue(offer.isEnabled)
        // The list fragment is also present under the detail.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(NotificationsActivity.LIST_FRAGMENT_TAG) as NotificationsFragment?)
    }

    @Test
    fun arrivingPushIsShownOnlyWhileAlertsAreOn() {
        val push = OSNotification("ntf-9", null)
        AppPreferences.requireInstance().setNotificationAlertEnabled(true)
        // With alerts on, the receive hook hands back a notification with the same id. With alerts
        // off it returns null, so the same push is not shown.
        assertEquals("ntf-9", OneSignal.standInReceiveNotification(push)!!.notificationId)
        AppPreferences.requireInstance().setNotificationAlertEnabled(false)
        assertNull(OneSignal.standInReceiveNotification(push))
    }
}
