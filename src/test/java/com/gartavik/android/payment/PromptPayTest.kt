/*
 * Takes a PromptPay payment from the payment screen to the screen that reports its outcome. openQr
 * taps PromptPay and the make-payment button, keeps the QR screen's intent in qrIntent and builds
 * that screen from it. Once the QR screen finishes, each test hands its result back to the payment
 * activity with receiveResult, using qrIntent as the request, and then checks the next screen the
 * payment activity starts. Tests change the server state to force an outcome of paid, expired or
 * failed, and then check the server's invoices and transactions.
 */
package com.gartavik.android.payment

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.gartavik.android.payment.features.complete.PaymentCompleteActivity
import com.gartavik.android.payment.features.promptpay.PromptPayProcessActivity
import com.gartavik.android.payment.features.promptpay.PromptPayProcessIntent
import com.gartavik.android.payment.features.promptpay.expire.PromptPayProcessExpireActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.idleUntil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
import java.time.Duration

/** Job 11: paying by PromptPay QR code. */
@RunWith(RobolectricTestRunner::class)
class PromptPayTest {

    /**
     * Supplies api.server, whose state each test sets up or changes and whose request log the
     * tests wait on.
     */
    @get:Rule
    val api = StandInApi()

    /** Chooses PromptPay, asks for a QR code and opens the QR screen the app starts. */
    private lateinit var qrIntent: android.content.Intent

    /**
     * Returns the payment activity too, because the tests pass the QR screen's result back to it
     * by hand. qrIntent is set as a side effect, so openQr must run before anything reads
     * qrIntent.
     */
    private fun openQr(amount: Double = UNPAID_BILL): Pair<PaymentActivity, PromptPayProcessActivity> {
        val (controller, fragment) = openPaymentScreen(amount)
        fragment.click(R.id.item_payment_prompt_pay)
        fragment.click(R.id.prompt_pay_make_payment_button)
        val qr = nextStartedActivity().also { qrIntent = it }
        assertEquals(PromptPayProcessActivity::class.java.name, qr.component!!.className)
        return controller.get() to Robolectric.buildActivity(PromptPayProcessActivity::class.java, qr).setup().get()
    }

    /** The text of the QR code in the SVG picture at [url], read by zxing from the picture's black rectangles. */
    private fun qrText(url: String): String {
        // Fetches the picture over HTTP with a plain OkHttp client from the same URL the QR screen
        // was given.
        val svg = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }
        // The side of the square comes from the svg element's width attribute; the regex needs a
        // whole-number width, and the height is taken to be the same.
        val size = Regex("<svg [^>]*width=\"(\\d+)\"").find(svg)!!.groupValues[1].toInt()
        // -1 is 0xFFFFFFFF, opaque white, so every pixel starts white.
        val pixels = IntArray(size * size) { -1 }
        // Only rectangles written with exactly this attribute order and a fill of #000000 are
        // painted; anything else stays white.
        for (rect in Regex("<rect x=\"(\\d+)\" y=\"(\\d+)\" width=\"(\\d+)\" height=\"(\\d+)\" fill=\"#000000\"").findAll(svg)) {
            val (x, y, w, h) = rect.destructured.toList().map { it.toInt() }
            // Fills each rectangle row by row at index j * size + i; for example, x = 2 and y = 1
            // in a picture 21 wide gives index 23.
            for (j in y until y + h) for (i in x until x + w) pixels[j * size + i] = 0xff000000.toInt()
        }
        // HybridBinarizer turns the luminance into black and white; decode throws if it finds no
        // QR code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(size, size, pixels)))).text
    }

    @Test
    fun qrCodeIsShownAndPayingItShowsTheReceipt() {
        val (payment, qr) = openQr()
        // Waits until the log shows the QR picture was requested, so the picture exists before the
        // test fetches it again.
        idleUntil { api.server.log.any { it.startsWith("GET /qrcodes/pp-") } }
        // The picture the screen loads is a QR code of the stand-in's PromptPay payload.
        assertEquals(api.server.state.transactions.values.single().qrPayload, qrText(PromptPayProcessIntent.getQrCode(qrIntent)!!))
        idleUntil { qr.isFinishing }
        // Passes the QR screen's result code and data to the payment activity as the answer to
        // qrIntent, as the system does when a started activity finishes.
        shadowOf(payment).receiveResult(qrIntent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        val complete = nextStartedActivity()
        assertEquals(PaymentCompleteActivity::class.java.name, complete.component!!.className)
        // The amount is sent in satang, hundredths of a baht: 321.00 becomes 32100.
        assertEquals(32100, complete.getIntExtra("transaction_amount", 0))
        assertEquals("paid", api.server.state.invoices.first().get("status").asString)
    }

    @Test
    fun receiptGetsTheAmountPaidToTheSatang() {
        // 19.99 × 100 as a double is just under 1999, so expecting 1999 requires the conversion to
        // round rather than cut off the fraction.
        val (payment, qr) = openQr(19.99)
        idleUntil { qr.isFinishing }
        shadowOf(payment).receiveResult(qrIntent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        assertEquals(1999, nextStartedActivity().getIntExtra("transaction_amount", 0))
    }

    @Test
    fun qrCodeThatRunsOutShowsTheExpiryScreen() {
        // With this server setting, the sixteen minutes below end in expiry rather than payment.
        api.server.state.promptPay.addProperty("polls_until_paid", 0)
        val (payment, qr) = openQr()
        // Moves the main looper's clock 16 minutes ahead and runs every task due by then,
        // including whatever countdown ends the QR screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        idleUntil { qr.isFinishing }
        // An expired code still ends the QR screen with RESULT_OK, not RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        shadowOf(payment).receiveResult(qrIntent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        val expired = nextStartedActivity()
        assertEquals(PromptPayProcessExpireActivity::class.java.name, expired.component!!.className)
        // The expiry and failure screens are the same activity, and the EXTRA_TYPE_ALERT extra
        // chooses which one it shows.
        assertEquals("TYPE_EXPIRED", expired.getStringExtra("EXTRA_TYPE_ALERT"))
        // Checks only that the expiry screen can be created from this intent without throwing.
        Robolectric.buildActivity(PromptPayProcessExpireActivity::class.java, expired).setup()
    }

    @Test
    fun paymentThatFailsShowsTheFailureWithItsReference() {
        api.server.state.promptPay.addProperty("polls_until_paid", 0)
        val (payment, qr) = openQr()
        val id = api.server.state.transactions.keys.single()
        // Marks the only transaction as failed on the server while the QR screen is still open.
        api.server.state.fail(id)
        idleUntil { qr.isFinishing }
        shadowOf(payment).receiveResult(qrIntent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        val failed = nextStartedActivity()
        assertEquals("TYPE_FAILED", failed.getStringExtra("EXTRA_TYPE_ALERT"))
        val screen = Robolectric.buildActivity(PromptPayProcessExpireActivity::class.java, failed).setup().get()
        val reason = screen.findViewById<TextView>(R.id.payment_process_fail_reason).text.toString()
        // The reason must contain the transaction id and the amount as "321 THB", that is 321.00
        // without decimals; the message argument prints the actual text if it doesn't.
        assertTrue(reason, reason.contains(id) && reason.contains("321 THB"))
        // A failed payment leaves the invoice unpaid.
        assertEquals("unpaid", api.server.state.invoices.first().get("status").asString)
    }
}
