package com.gartavik.android.payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import com.gartavik.android.payment.features.complete.PaymentCompleteActivity
import com.gartavik.android.payment.features.processlinepay.LinePayProcessActivity
import com.gartavik.android.payment.features.process.ProcessPaymentActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.nextStartedActivity
import io.finnmobile.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: paying by LINE Pay and by mobile banking, both through a page outside the app. */
@RunWith(RobolectricTestRunner::class)
class LinePayAndBankTest {

    @get:Rule
    val api = StandInApi()

    /** The payer approves on the page the app opened (LINE or the bank), as their browser would. */
    private fun approve(page: Uri) {
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute().close()
    }

    /** The processing screen the app starts checks the status and ends on the receipt. */
    private fun processEndsOnReceipt() {
        val process = nextStartedActivity()
        assertEquals(ProcessPaymentActivity::class.java.name, process.component!!.className)
        Robolectric.buildActivity(ProcessPaymentActivity::class.java, process).setup()
        assertEquals(PaymentCompleteActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals("paid", api.server.state.invoices.first().get("status").asString)
    }

    @Test
    fun linePayOpensLineAndCompletesAfterTheCapture() {
        // LINE is installed and opens web links.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android"; versionCode = 300 })
        val line = ComponentName("jp.naver.line.android", "jp.naver.line.android.Pay")
        shadowOf(app.packageManager).addActivityIfNotPresent(line)
        shadowOf(app.packageManager).addIntentFilterForActivity(line, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })

        val (controller, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_line_pay)
        fragment.click(R.id.line_pay_make_payment_button)
        val redirect = nextStartedActivity()
        assertEquals(LinePayProcessActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        val id = api.server.state.transactions.keys.single()
        assertEquals(api.server.baseUrl + "line_pay/pay/" + id, redirect.dataString)

        approve(redirect.data!!)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("finnmobile://line-payment-confirm?transactionId=$id")))
        processEndsOnReceipt()
        org.junit.Assert.assertTrue(api.server.log.any { it.startsWith("POST /transactions/line_pay/$id/captures") })
    }

    @Test
    fun mobileBankingOpensTheBankAndCompletesAfterTheStatusCheck() {
        val (controller, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_mobile)
        fragment.click(R.id.mobile_make_payment_button)
        val bank = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, bank.action)
        assertEquals(api.server.baseUrl + "banks/scb_web_pay/pay/" + api.server.state.transactions.keys.single(), bank.dataString)

        approve(bank.data!!)
        controller.pause().resume()
        processEndsOnReceipt()
    }
}
