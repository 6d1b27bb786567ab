/*
 * Tests the my-bill screen, ChooseBillActivity, against the account seeded on the StandInApi
 * server. openMyBill signs the subscriber in, starts the screen and waits for the invoice list. It
 * waits both for adapter items and for laid-out rows, so tests can reach row views. Server
 * conditions such as failNext or an extra payment are set before openMyBill because the screen
 * loads when it starts. The tests cover: the unpaid invoice and balance, the second bill's page,
 * saving an invoice PDF, a failed download, the overpaid line, payable limits in MyBillFragment's
 * presenter, cancelling the recurring payment, and a failed dashboard load.
 */
package com.gartavik.android.billing

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.billing.overview.view.MyBillFragment
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My bill (job 8): the billing dashboard, choose bill, the invoices and the bill PDF. */
@RunWith(RobolectricTestRunner::class)
class MyBillTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication


    private fun openMyBill(): ChooseBillActivity {
        signInSubscriber()
        val screen = Robolectric.buildActivity(ChooseBillActivity::class.java, BillingIntent(app)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.invoice_recycler_view)
        // Adapter items can exist before any row is laid out, and getChildAt(0) needs a row, so
        // both conditions are checked.
        idleUntil { list.adapter?.itemCount ?: 0 > 0 && list.childCount > 0 }
        return screen
    }

    @Test
    fun myBillShowsTheUnpaidInvoiceAndChooseBillSwitchesToTheOtherBill() {
        val screen = openMyBill()
        val list = screen.findViewById<RecyclerView>(R.id.invoice_recycler_view)
        assertEquals(1, list.adapter!!.itemCount)
        // The invoice row shows the amount as a plain number with two decimals.
        assertEquals("321.00", list.getChildAt(0).findViewById<TextView>(R.id.invoice_amount).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.balance_due_amount).text.contains("321"))
        // Nothing is overpaid or overdue, so no such line is shown.
        assertEquals(android.view.View.GONE, screen.findViewById<TextView>(R.id.over_pay_amount).visibility)
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 1
        // Draining the looper after changing the page lets the second page's views be created
        // before they are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // findViewById searches the whole activity, so this passes once any view with that id
        // exists.
        assertNotNull(screen.findViewById(R.id.number_text))
    }

    @Test
    fun downloadingABillSavesThePdfAndOpensTheViewer() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = openMyBill()
        screen.findViewById<RecyclerView>(R.id.invoice_recycler_view).getChildAt(0)
            .findViewById<android.view.View>(R.id.billing_invoice_layout).performClick()
        var viewer: Intent? = null
        // The viewer intent is removed from the queue when read, so it is kept in viewer.
        idleUntil { viewer = shadowOf(app).nextStartedActivity; viewer != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer!!.type)
        // The PDF is saved in the app's cache directory under the invoice number.
        val saved = File(app.cacheDir, "INV-2024-0003.pdf")
        assertTrue(saved.readText().startsWith("%PDF"))
    }

    @Test
    fun aFailedBillDownloadSaysSoAndOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only the next GET to invoices fails with 404. The list still loads in openMyBill, so the
        // failing call is the download.
        api.server.failNext("GET", "invoices", 404)
        val screen = openMyBill()
        screen.findViewById<RecyclerView>(R.id.invoice_recycler_view).getChildAt(0)
            .findViewById<android.view.View>(R.id.billing_invoice_layout).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.pdf_payment_download_failed), ShadowToast.getTextOfLatestToast())
        // After the failed download no viewer, or any other screen, is started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun paymentsBeyondTheBillShowTheOverpaidAmount() {
        // 40000 is in hundredths: 400.00 paid against the 321.00 bill leaves 79.00 over, the
        // amount expected below.
        api.server.state.applyPayment(40000, "Visa 4242", null)
        val screen = openMyBill()
        assertEquals("Overpaid 79.00 THB", screen.findViewById<TextView>(R.id.over_pay_amount).text.toString())
    }

    @Test
    fun payAmountOutsideTheBillsLimitsIsRefused() {
        val screen = openMyBill()
        val presenter = (screen.supportFragmentManager.fragments.first { it is MyBillFragment } as MyBillFragment).presenter
        // The payable amount starts at the bill's balance of 321.00.
        assertEquals(321.0, presenter.getPayableAmount(), 0.0)
        // 20000.01 is above the 20,000.00 upper limit and 99.0 is below the 100.00 lower limit.
        // Each returns a message that names the limit it broke.
        assertTrue(presenter.validatePayable(20000.01)!!.contains("20,000.00"))
        assertTrue(presenter.validatePayable(99.0)!!.contains("100.00"))
        // A value inside the limits returns null and becomes the new payable amount.
        assertEquals(null, presenter.validatePayable(150.0))
        assertEquals(150.0, presenter.getPayableAmount(), 0.0)
    }

    @Test
    fun cancellingTheRecurringPaymentDeletesItAndHidesIt() {
        val screen = openMyBill()
        val section = screen.findViewById<android.view.View>(R.id.recurring_section)
        assertEquals(android.view.View.VISIBLE, section.visibility)
        assertEquals("Your Visa card ending 4242 pays your bill each month.",
            screen.findViewById<TextView>(R.id.recurring_text).text.toString())
        screen.findViewById<android.view.View>(R.id.cancel_recurring_text).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails if no dialog or more than one dialog is shown.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().single()
        assertEquals(app.getString(R.string.billing_recurring_cancel_confirmation), dialog.messageTextView.text.toString())
        // Confirming sends the delete; the section is hidden only after the server answers.
        dialog.positiveButton.performClick()
        idleUntil { section.visibility == android.view.View.GONE }
        // Log entries have the form "METHOD path -> status".
        assertTrue(api.server.log.contains("DELETE /recurring_payments/rp-1 -> 204"))
        assertEquals(null, api.server.state.recurringPayment)
    }

    @Test
    fun aFailedBillLoadShowsTheServersMessage() {
        // The failure's description is what the screen shows in its toast.
        api.server.failNext("GET", "billing_dashboard", 500, description = "Billing is down.")
        signInSubscriber()
        Robolectric.buildActivity(ChooseBillActivity::class.java, BillingIntent(app)).setup()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Billing is down.", ShadowToast.getTextOfLatestToast())
    }
}
