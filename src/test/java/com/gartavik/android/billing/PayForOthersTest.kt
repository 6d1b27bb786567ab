/*
 * Drives the pay-for-others flow through Robolectric. Each test signs a subscriber in, opens the
 * choose-bill screen on its second page, types a number and presses next. It then checks either
 * the other-bill screen that opens or the toast shown instead. The StandInApi rule supplies the
 * server whose answers and request log the assertions read. findPayee only starts the lookup, so
 * each test waits with idleUntil for the outcome.
 */
package com.gartavik.android.billing

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.billing.overview.view.OtherBillActivity
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Pay for others (job 13): find a payee by number on choose bill's second tab, then the other bill. */
@RunWith(RobolectricTestRunner::class)
class PayForOthersTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test, so no server state
     * carries over between tests.
     */
    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication


    private fun findPayee(number: String) {
        signInSubscriber()
        val screen = Robolectric.buildActivity(ChooseBillActivity::class.java, BillingIntent(app)).setup().get()
        // Page 1 is the second tab, where a payee is looked up by number. Idling the main looper
        // lets the queued page change run before that page's views are used.
        screen.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen.findViewById<RockyEditText>(R.id.number_text).setText(number)
        // This only sends the lookup and returns at once. Callers must wait with idleUntil for the
        // started screen or the toast.
        screen.findViewById<android.view.View>(R.id.next_button).performClick()
    }

    @Test
    fun aPayeeFoundByNumberOpensTheOtherBill() {
        findPayee("082-345-6789")
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null one in next rather than asking again.
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(OtherBillActivity::class.java.name, next!!.component!!.className)
        val bill = Robolectric.buildActivity(OtherBillActivity::class.java, next).setup().get()
        // The number was typed with dashes and comes back as digits only: 082-345-6789 shows as
        // 0823456789.
        assertEquals("0823456789", bill.findViewById<TextView>(R.id.phone_number).text.toString())
        // The payee's name arrives masked, with bullet characters (U+2022) in place of letters.
        assertEquals("Ma\u2022\u2022\u2022 K\u2022\u2022\u2022", bill.findViewById<TextView>(R.id.hidden_name).text.toString())
        assertEquals("456.00", bill.findViewById<TextView>(R.id.pay_amount).text.toString())
    }

    @Test
    fun aPayeeWithNothingDueStartsAtTheMinimumPayment() {
        // This payee owes nothing, so the amount field starts at 100.00 instead of a due amount.
        findPayee("0834567890")
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        val bill = Robolectric.buildActivity(OtherBillActivity::class.java, next).setup().get()
        assertEquals("100.00", bill.findViewById<TextView>(R.id.pay_amount).text.toString())
    }

    @Test
    fun anUnknownNumberShowsTheServersError() {
        findPayee("0899999999")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The server's own message is shown as-is in the toast, and no screen is started.
        assertEquals("No subscriber has the number 0899999999.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anEmptyNumberIsRefusedWithoutAsking() {
        findPayee("")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // An empty number is refused by the app itself: the toast is the app's string resource,
        // and the server log has no pay_for_others request.
        assertEquals(app.getString(R.string.bill_invalid_phone_number), ShadowToast.getTextOfLatestToast())
        assertEquals(false, api.server.log.any { it.contains("pay_for_others") })
    }
}
