/*
 * Tests the billing detail screens against the bills seeded on the StandInApi server for a
 * signed-in subscriber. openBillingDetail reaches the detail through ChooseBillActivity's
 * view-billing button. It presses the button after the invoice list has loaded and waits for the
 * detail's first rows. rowTypes turns the adapter's view types into names, so a test can compare
 * the row order as a list. One test checks the payment rows, saving a payment receipt as a PDF,
 * and the toast at the end of the cycles. The other follows the out-of-package section to its
 * summary and one category's detail.
 */
package com.gartavik.android.billing

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.detail.BillingDetailActivity
import com.gartavik.android.billing.detail.outofpackage.OutOfPackageChargesActivity
import com.gartavik.android.billing.detail.outofpackage.OutOfPackageChargesDetailActivity
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.clickRow
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Billing detail (job 9): cycles with their invoices and payments, out-of-package charges and their detail. */
@RunWith(RobolectricTestRunner::class)
class BillingDetailTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication



    /** My bill's "view billing" button opens the billing detail, which loads the first page of cycles. */
    private fun openBillingDetail(): RecyclerView {
        signInSubscriber()
        val bills = Robolectric.buildActivity(ChooseBillActivity::class.java, BillingIntent(app)).setup().get()
        val invoices = bills.findViewById<RecyclerView>(R.id.invoice_recycler_view)
        // Waits for at least one invoice; a missing adapter counts as zero items.
        idleUntil { invoices.adapter?.itemCount ?: 0 > 0 }
        bills.findViewById<android.view.View>(R.id.view_billing_btn).performClick()
        // Built from the intent the button started, so its extras reach the detail screen.
        val detail = Robolectric.buildActivity(BillingDetailActivity::class.java, nextStartedActivity()).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // childCount counts rows that have been laid out, so above zero means the first page is on
        // screen.
        idleUntil { list.childCount > 0 }
        return list
    }

    private fun rowTypes(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }.map {
            when (it) { 0 -> "unpaid"; 1 -> "paid"; 2 -> "payment"; else -> "out_of_plan" }
        }

    @Test
    fun billingDetailListsCyclesInvoicesAndPayments() {
        // Granted before the screen opens; the second test saves no file and skips it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = openBillingDetail()
        // The out-of-plan section comes first, then the unpaid invoice, then pairs of a paid
        // invoice and its payment.
        assertEquals(listOf("out_of_plan", "unpaid", "paid", "payment", "paid", "payment"), rowTypes(list))
        list.scrollToPosition(3)
        // Rows off screen have no view holder, so the test waits until row 3 is laid out after the
        // scroll.
        idleUntil { list.findViewHolderForAdapterPosition(3) != null }
        val paidOn = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.pay_date).text.toString()
        // The payment row must show a real date, not the unavailable text.
        assertNotEquals(app.getString(R.string.value_unavailable), paidOn)
        // Tapping the payment saves its receipt, made from that payment, and opens the viewer.
        list.clickRow(3, R.id.billing_invoice_layout)
        assertEquals("application/pdf", nextStartedActivity().type)
        // The receipt is saved in the app's cache directory under the payment's id.
        val receipt = File(app.cacheDir, "pay-seed-2.pdf").readText()
        assertTrue(receipt, receipt.startsWith("%PDF") && receipt.contains("Receipt pay-seed-2") && receipt.contains("299.00 THB"))
        // Reaching the last row, index 5, must end in the toast that no more cycles exist.
        list.scrollToPosition(5)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.billing_no_more_cycles_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun outOfPackageChargesShowTheSummaryAndACategorysDetail() {
        val list = openBillingDetail()
        // Row 0 is the out-of-plan row, as rowTypes shows.
        list.getChildAt(0).findViewById<android.view.View>(R.id.out_of_plan_charges_section).performClick()
        val summary = Robolectric.buildActivity(OutOfPackageChargesActivity::class.java, nextStartedActivity()).setup().get()
        // Keeps only digits and dots, so a currency label or spacing does not matter; "125.00 THB"
        // becomes "125.00".
        assertEquals("125.00", summary.findViewById<TextView>(R.id.total_value).text.toString().filter { it.isDigit() || it == '.' })
        val categories = summary.findViewById<RecyclerView>(R.id.category_view)
        // Waits for all four category rows, since row 1 is read next.
        idleUntil { categories.childCount == 4 }
        assertEquals("International calls", categories.getChildAt(1).findViewById<TextView>(R.id.title_text).text.toString())
        categories.getChildAt(1).findViewById<android.view.View>(R.id.root_view).performClick()
        val intent = nextStartedActivity()
        // The International calls row passes the category key "calls" in its intent.
        assertEquals("calls", intent.getStringExtra("category"))
        val detail = Robolectric.buildActivity(OutOfPackageChargesDetailActivity::class.java, intent).setup().get()
        assertEquals("International calls", detail.findViewById<TextView>(R.id.title_text).text.toString())
        val entries = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The calls category holds exactly one entry.
        assertEquals(1, entries.adapter!!.itemCount)
    }
}
