package com.gartavik.android.topping

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.shownTexts
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
import com.gartavik.android.topping.view.DataToppingActivity
import com.gartavik.android.topping.view.ToppingsCompletedActivity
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

/** Data top-ups (job 7): the list, buying one, the completed screen and a purchase the balance can't cover. */
@RunWith(RobolectricTestRunner::class)
class ToppingTest {

    @get:Rule
    val api = StandInApi()

    private val app = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        // This needs the app component that the rule's startAppAfresh sets up, which is why it
        // runs in @Before rather than earlier.
        signInSubscriber()
    }

    /** Opens the top-up list as the dashboard does, waits for the stand-in's top-ups and picks the row at [position]. */
    private fun chooseTopping(position: Int): DataToppingActivity {
        val screen = Robolectric.buildActivity(DataToppingActivity::class.java, ChooseToppingIntent(app)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.root_view).performClick()
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife takes one click a frame
        // The purchase request goes out on confirm. The callers wait for its outcome themselves.
        screen.findViewById<View>(R.id.confirm_button).performClick()
        return screen
    }

    @Test
    fun buyingATopUpReachesTheCompletedScreenAndTheDashboardShowsTheNewBalanceAndData() {
        // The balance is taken before the purchase, so the later assertion checks the difference
        // rather than a fixed amount.
        val available = api.server.state.availableBalance()
        val screen = chooseTopping(1)
        assertEquals(5, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        val next = nextStartedActivity()
        assertEquals(ToppingsCompletedActivity::class.java.name, next.component!!.className)
        assertEquals(available - 4900, api.server.state.availableBalance())
        val done = Robolectric.buildActivity(ToppingsCompletedActivity::class.java, next).setup().get()
        // The first argument lists every shown text in the failure message, so a mismatch shows
        // what the screen held.
        assertTrue(shownTexts(done).toString(), shownTexts(done).contains("49"))
        done.doneButton.performClick()
        // The intent is read without waiting, so the done button must start the dashboard within
        // its click.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { shownTexts(dashboard).contains("of 11 GB") }
        assertTrue(shownTexts(dashboard).toString(), shownTexts(dashboard).contains("8"))
        // The 49 baht top-up joins the 321 baht due.
        assertTrue(shownTexts(dashboard).toString(), shownTexts(dashboard).contains("370"))
    }

    @Test
    fun tooLittleBalanceShowsTheStandInsErrorAndYesBuysWithTheLimitRaised() {
        val screen = chooseTopping(4)
        var dialog: RockyAlertDialog? = null
        idleUntil { dialog = screen.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); dialog?.view != null }
        assertEquals(
            "Your balance is too low for this top-up. Raise your billing limit or choose a smaller one.",
            dialog!!.messageTextView.text.toString())
        assertTrue(api.server.state.toppingPurchases.isEmpty())
        val limit = api.server.state.billingLimit
        // Yes raises the billing limit and buys again, so the completed screen follows and the
        // limit ends above its earlier value.
        dialog!!.positiveButton.performClick()
        val next = nextStartedActivity()
        assertEquals(ToppingsCompletedActivity::class.java.name, next.component!!.className)
        assertTrue(api.server.state.billingLimit > limit)
    }

    @Test
    fun confirmingWithNothingChosenAsksForAChoice() {
        val screen = Robolectric.buildActivity(DataToppingActivity::class.java, ChooseToppingIntent(app)).setup().get()
        // The wait for rows makes sure the warning comes from having nothing chosen, not from an
        // empty list.
        idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(app.getString(R.string.topping_non_selected_warning), ShadowToast.getTextOfLatestToast())
        // The log is checked right after the click. This passes because the confirm sent no
        // buy_topping request by then.
        assertTrue(api.server.log.none { it.contains("buy_topping") })
    }
}
