/*
 * Drives the payment screen's tutorial links under Robolectric and checks the screen each one
 * starts. Each test opens the payment screen with openPaymentScreen, taps a payment method and
 * then a link or button, takes the intent the app started with nextStartedActivity, and builds
 * that activity from the very same intent so it gets the extras the app chose. showsPicture
 * gathers the checks shared by the single-picture tutorials: the class is right, a picture is
 * loaded, and the given close action finishes the screen. The PromptPay how-to is checked on its
 * own because it pages through a ViewPager2 rather than showing one picture.
 */
package com.gartavik.android.payment

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.payment.features.linepay.LinePayTutorialActivity
import com.gartavik.android.payment.features.promptpay.PromptPayHowToActivity
import com.gartavik.android.payment.features.promptpay.PromptPayProcessActivity
import com.gartavik.android.payment.features.promptpay.PromptPayTutorialActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.nextStartedActivity
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Jobs 11 and 12: the how-to pages and the picture tutorials the payment screens open. */
@RunWith(RobolectricTestRunner::class)
class PaymentTutorialsTest {

    /**
     * JUnit applies this rule around every test, so the screens opened here have the rule's server
     * to talk to; the tests themselves read nothing from it.
     */
    @get:Rule
    val api = StandInApi()

    /** Starts the tutorial the app asked for; it shows its picture, and [close] ends it. */
    private fun <T : AppCompatActivity> showsPicture(type: Class<T>, pictureId: Int, close: (T) -> Unit): T {
        // This intent must come from the tap the caller just made; checking its class first makes
        // a wrong tap fail here, with both class names shown.
        val intent = nextStartedActivity()
        assertEquals(type.name, intent.component!!.className)
        // The tutorial is built from the captured intent, not a new one, so it gets the extras the
        // payment screen put in, such as the title the LINE Pay tutorial shows.
        val tutorial = Robolectric.buildActivity(type, intent).setup().get()
        // A non-null drawable shows that some picture was set on the image view, not which one.
        assertNotNull(tutorial.findViewById<RockyImageView>(pictureId).drawable)
        close(tutorial)
        // isFinishing is true once finish() has been called, so close must have ended the screen
        // by the time it returns.
        assertTrue(tutorial.isFinishing)
        return tutorial
    }

    /**
     * Stands in for a tap on the toolbar's up arrow by passing a menu item with android.R.id.home,
     * the id the action bar gives that button, so no menu has to be inflated.
     */
    private fun up(activity: AppCompatActivity) { activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)) }

    @Test
    fun promptPayHowToPagesThroughItsStepsFromTheQrScreen() {
        // Only the fragment is needed, so the controller is dropped.
        val (_, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_prompt_pay)
        fragment.click(R.id.prompt_pay_make_payment_button)
        val qr = Robolectric.buildActivity(PromptPayProcessActivity::class.java, nextStartedActivity()).setup().get()
        tap(qr.findViewById(R.id.how_to_pay_button))
        val intent = nextStartedActivity()
        assertEquals(PromptPayHowToActivity::class.java.name, intent.component!!.className)
        val howTo = Robolectric.buildActivity(PromptPayHowToActivity::class.java, intent).setup().get()
        val pager = howTo.findViewById<ViewPager2>(R.id.instruction_page)
        val indicator = howTo.findViewById<TextView>(R.id.page_indicator)
        // The pager holds four pages and the indicator counts from 1, so the first page reads 1/4.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals("1/4", indicator.text.toString())
        // Three taps move from page one to page four; each tap goes through tap so the main looper
        // runs between clicks.
        repeat(3) { tap(howTo.findViewById(R.id.next_button)) }
        assertEquals("4/4", indicator.text.toString())
        // On the last page the next button's label changes to the start text, and the tap after
        // that ends the screen instead of paging.
        assertEquals(howTo.getString(R.string.tutorial_lets_start_button), howTo.findViewById<TextView>(R.id.next_button_label).text.toString())
        tap(howTo.findViewById(R.id.next_button))
        assertTrue(howTo.isFinishing)
    }

    @Test
    fun promptPayTutorialShowsItsPictureAndCloses() {
        val (_, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_prompt_pay)
        fragment.click(R.id.prompt_pay_how_to_pay_text)
        showsPicture(PromptPayTutorialActivity::class.java, R.id.tutorial_background) { tap(it.findViewById(R.id.close_button)) }
    }

    @Test
    fun linePayTutorialsShowHowToPayAndHowToSignUp() {
        val (_, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_line_pay)
        fragment.click(R.id.line_pay_how_to_pay_text)
        // Both LINE Pay tutorials are the same activity class, so only the action bar title tells
        // them apart, and each is checked against its own string.
        val pay = showsPicture(LinePayTutorialActivity::class.java, R.id.tutorial_background, ::up)
        assertEquals(pay.getString(R.string.line_pay_tutorial_how_to_pay), pay.supportActionBar!!.title)
        fragment.click(R.id.line_pay_how_to_sign_up_text)
        val signUp = showsPicture(LinePayTutorialActivity::class.java, R.id.tutorial_background, ::up)
        assertEquals(signUp.getString(R.string.line_pay_tutorial_how_to_sign_up), signUp.supportActionBar!!.title)
    }

    @Test
    fun mobileBankTutorialOpensFromTheBankLink() {
        val (_, fragment) = openPaymentScreen()
        fragment.click(R.id.item_payment_mobile)
        val info = fragment.view!!.findViewById<TextView>(R.id.mobile_bank_info_text)
        // The bank link is a ClickableSpan inside the info text, not a view of its own, so it is
        // found among the text's spans and clicked directly; single() fails if the text has no
        // span or more than one.
        val link = (info.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(info)
        val tutorial = showsPicture(MobileBankTutorialActivity::class.java, R.id.tutorial_background, ::up)
        assertEquals(tutorial.getString(R.string.kbank_tutorial_title), tutorial.supportActionBar!!.title)
    }
}
