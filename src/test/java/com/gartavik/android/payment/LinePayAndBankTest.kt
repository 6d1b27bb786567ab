/*
 * Tests payments that leave the app for an outside page and come back, under Robolectric against
 * the StandInApi rule's server. payerAnswers plays the payer's browser: it requests the page over
 * HTTP with redirects off and returns the Location header. openLink delivers a redirect link to
 * the open PaymentActivity as a new intent. The LINE Pay tests register a LINE app that opens http
 * links, pay, and send the payer's answer back by link. The mobile banking test comes back by
 * pausing and resuming the payment screen instead. Both complete through the processing screen to
 * the receipt.
 */
package com.gartavik.android.payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.net.Uri
import com.gartavik.android.payment.features.complete.PaymentCompleteActivity
import com.gartavik.android.payment.features.processlinepay.LinePayProcessActivity
import com.gartavik.android.payment.features.process.ProcessPaymentActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import io.finnmobile.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Job 12: paying by LINE Pay and by mobile banking, both through a page outside the app. */
@RunWith(RobolectricTestRunner::class)
class LinePayAndBankTest {

    @get:Rule
    val api = StandInApi()

    /** The payer answers on the page the app opened (LINE or the bank), as their browser would; the page's redirect comes back. */
    private fun payerAnswers(page: Uri): Uri =
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute()
            .use { Uri.parse(it.header("Location")) }

    /** The browser opens LINE's redirect: the package manager finds the app's screen, whose launch mode hands the link to the open one. */
    private fun openLink(link: Uri, controller: ActivityController<PaymentActivity>) {
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving with flags 0 goes through the manifest, so the BROWSABLE view intent for this
        // link must resolve to PaymentActivity.
        val screen = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(PaymentActivity::class.java.name, screen.name)
        // With singleTask, Android hands the link to the running instance through onNewIntent,
        // which controller.newIntent reproduces.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.launchMode)
        controller.newIntent(intent.setClassName(screen.packageName, screen.name))
    }

    /** LINE is installed and opens web links; paying by LINE Pay opens its page and the waiting screen. */
    private fun payByLinePay(fragment: PaymentFragment): Uri {
        // A LINE package is installed whose activity accepts DEFAULT http view intents, so the
        // payment runs with LINE present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android"; versionCode = 300 })
        val line = ComponentName("jp.naver.line.android", "jp.naver.line.android.Pay")
        shadowOf(app.packageManager).addActivityIfNotPresent(line)
        shadowOf(app.packageManager).addIntentFilterForActivity(line, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })

        fragment.click(R.id.item_payment_line_pay)
        fragment.click(R.id.line_pay_make_payment_button)
        // The tap starts two activities in order: first the view intent for the payment page, then
        // LinePayProcessActivity. Each nextStartedActivity call takes the next one.
        val redirect = nextStartedActivity()
        assertEquals(LinePayProcessActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        // The page URL ends with the id of the only transaction the server holds. single() fails
        // if the tap created none or more than one.
        assertEquals(api.server.baseUrl + "line_pay/pay/" + api.server.state.transactions.keys.single(), redirect.dataString)
        return redirect.data!!
    }

    /** The processing screen the app starts checks the status and ends on the receipt. */
    private fun processEndsOnReceipt() {
        val process = nextStartedActivity()
        assertEquals(ProcessPaymentActivity::class.java.name, process.component!!.className)
        Robolectric.buildActivity(ProcessPaymentActivity::class.java, process).setup()
        assertEquals(PaymentCompleteActivity::class.java.name, nextStartedActivity().component!!.className)
        // The first invoice in the server state must now be paid.
        assertEquals("paid", api.server.state.invoices.first().get("status").asString)
    }

    @Test
    fun linePayComesBackByItsLinkAndCompletesAfterTheCapture() {
        val (controller, fragment) = openPaymentScreen()
        val page = payByLinePay(fragment)
        val id = api.server.state.transactions.keys.single()

        // The page's redirect is passed unchanged to PaymentActivity, which must then start the
        // processing screen.
        openLink(payerAnswers(page), controller)
        processEndsOnReceipt()
        // The payment completes only after a capture request for this transaction id appears in
        // the server log.
        assertTrue(api.server.log.any { it.startsWith("POST /transactions/line_pay/$id/captures") })
    }

    @Test
    fun linePayCancelledAtLineShowsTheErrorAndLeavesTheBillUnpaid() {
        val (controller, fragment) = openPaymentScreen()
        val page = payByLinePay(fragment)

        // With cancel=1 the page answers as it would for a payer who refused in LINE. The screen
        // shows the server's message as a toast, finishes, and the invoice stays unpaid.
        openLink(payerAnswers(page.buildUpon().appendQueryParameter("cancel", "1").build()), controller)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The payer did not approve this payment in LINE.", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
        assertEquals("unpaid", api.server.state.invoices.first().get("status").asString)
    }

    @Test
    fun mobileBankingOpensTheBankAndCompletesAfterTheStatusCheck() {
        val (controller, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_mobile)
        fragment.click(R.id.mobile_make_payment_button)
        val bank = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, bank.action)
        assertEquals(api.server.baseUrl + "banks/scb_web_pay/pay/" + api.server.state.transactions.keys.single(), bank.dataString)

        // The returned redirect is not used. The app resumes the payment screen, which must then
        // start the processing screen.
        payerAnswers(bank.data!!)
        controller.pause().resume()
        processEndsOnReceipt()
    }
}
