/*
 * Tests the dashboard's control tab, meaning the data-control switch and the billing limit,
 * against the StandInApi server's state and request log. The @Before step signs in, builds the
 * dashboard and waits until the control fragment reports its data control ready. It then moves the
 * pager to page 1 and keeps that fragment's view, which find() searches. The billing limit is
 * edited in BalanceLimitDialog, opened from the amount button. The server keeps limits in
 * hundredths, so 2000 typed is stored as 200000.
 */
package com.gartavik.android.main.control

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.balance.BalanceLimitDialog
import app.balance.ControlFragment
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** Job 5: the control tab's data control switch and billing limit, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ControlTest {

    @get:Rule
    val api = StandInApi()

    private val app = RuntimeEnvironment.getApplication() as RockyApplication
    private lateinit var activity: DashboardActivity
    private lateinit var control: View

    @Before
    fun openControlTab() {
        signInSubscriber()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waiting for isDataControlReady means the switch already reflects the server before any
        // test clicks it.
        idleUntil { activity.supportFragmentManager.fragments.any { it is ControlFragment && it.isDataControlReady } }
        activity.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        control = activity.supportFragmentManager.fragments.first { it is ControlFragment }.view!!
    }

    private fun <T : View> find(id: Int): T = control.findViewById(id)

    /**
     * Counts the billing-limit writes that reached the server.
     */
    private fun limitCalls() = api.server.log.count { it.startsWith("PUT /billing_limit") }

    private fun openLimitDialog(): View {
        find<View>(R.id.chargeControlAmountBtn).performClick()
        // Idling lets the dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("BalanceLimitDialogFragment") as BalanceLimitDialog).view!!
    }

    @Test
    fun dataControlSwitchChangesTheStandInAndARefusalRestoresIt() {
        val toggle = find<CompoundButton>(R.id.dataControlToggle)
        // The switch starts on. Turning it off must reach the server and change the info text.
        assertTrue(toggle.isChecked)
        toggle.performClick()
        idleUntil { !api.server.state.fullSpeed && find<TextView>(R.id.dataControlInfoText).text.contains("full speed is off") }
        assertFalse(toggle.isChecked)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the switch's throttle
        // The next data_control write fails with 500. The click must then show an alert and leave
        // the switch off and the server unchanged.
        api.server.failNext("PUT", "data_control", 500, description = "Data control is unavailable.")
        toggle.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is RockyAlertDialog } }
        assertFalse(toggle.isChecked)
        assertFalse(api.server.state.fullSpeed)
    }

    @Test
    fun billingLimitIsSetAndSwitchedOffOnTheStandIn() {
        val dialog = openLimitDialog()
        dialog.findViewById<EditText>(R.id.balanceLimitAmount).setText("2000")
        dialog.findViewById<View>(R.id.doneBtn).performClick()
        // The tab shows the new limit with grouping and two decimals.
        idleUntil { find<TextView>(R.id.chargeLimitText).text.toString() == "2,000.00" }
        assertEquals(200000L, api.server.state.billingLimit)

        // The other toggle switches the limit off on the server and hides the amount row.
        find<CompoundButton>(R.id.chargeControlToggle).performClick()
        idleUntil { !api.server.state.billingLimitEnabled }
        idleUntil { find<View>(R.id.chargeControlAmountLayout).visibility == View.GONE }
    }

    @Test
    fun shownLimitIsSetAgainWhereNumbersTakeADecimalComma() {
        val locale = Locale.getDefault()
        // With a German default locale, numbers normally use a decimal comma. The field must still
        // show 1500.00, and the same amount must be sent back.
        Locale.setDefault(Locale.GERMANY)
        try {
            // The dialog opens at the stand-in's saved limit, 1,500.00, and done sets it again.
            val dialog = openLimitDialog()
            assertEquals("1500.00", dialog.findViewById<EditText>(R.id.balanceLimitAmount).text.toString())
            dialog.findViewById<View>(R.id.doneBtn).performClick()
            idleUntil { limitCalls() == 1 }
            // 150000 hundredths is 1,500.00, so the amount survives the round trip unchanged.
            assertEquals(150000L, api.server.state.billingLimit)
        } finally {
            // Restoring the default locale keeps later tests from running under German formats.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun limitBelowTheMinimumOrEmptyIsRefused() {
        val before = api.server.state.billingLimit
        val dialog = openLimitDialog()
        dialog.findViewById<EditText>(R.id.balanceLimitAmount).setText("")
        dialog.findViewById<View>(R.id.doneBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the button's double-tap guard
        // An empty amount leaves the dialog open.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BalanceLimitDialogFragment")!!.isAdded)

        // This is one whole unit below the minimum. billingLimitMinimum is in hundredths, so 50000
        // would give 499.
        dialog.findViewById<EditText>(R.id.balanceLimitAmount).setText((api.server.state.billingLimitMinimum / 100 - 1).toString())
        dialog.findViewById<View>(R.id.doneBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The low amount is refused with an alert, no PUT is sent and the saved limit is
        // unchanged.
        assertTrue(activity.supportFragmentManager.fragments.any { it is RockyAlertDialog })
        assertEquals(0, limitCalls())
        assertEquals(before, api.server.state.billingLimit)
    }
}
