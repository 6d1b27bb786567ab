/*
 * Tests paying the bill by card under Robolectric against the StandInApi rule's server, which
 * starts with invoice INV-2024-0003 and one saved card. typeCard fills the add-card screen, with
 * the expiry set through its date picker, and taps pay. selectCardAndPay and removeCard work the
 * saved-card list of the payment fragment that openPaymentScreen returns. Robolectric only records
 * started activities, so the tests build the processing and receipt screens by hand from the
 * intents taken with nextStartedActivity. They also hand the add-card result back with
 * receiveResult. The checks read invoices, transactions, payments and cards from the server state.
 */
package com.gartavik.android.payment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.payment.features.card.CardActivity
import com.gartavik.android.payment.features.complete.PaymentCompleteActivity
import com.gartavik.android.payment.features.process.ProcessPaymentActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.row
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.Calendar

/** Job 10: paying the bill by card, new or saved, and managing the saved cards. */
@RunWith(RobolectricTestRunner::class)
class PayByCardTest {

    @get:Rule
    val api = StandInApi()

    /**
     * Finds the invoice by its number rather than its position. first throws if the server holds
     * no such invoice.
     */
    private fun invoiceStatus() =
        api.server.state.invoices.first { it.get("invoice_number").asString == "INV-2024-0003" }.get("status").asString

    /** Types a card on the add-card screen (expiry through its picker) and returns the screen. */
    private fun typeCard(screen: android.content.Intent, number: String, expiryYear: Int): CardActivity {
        val card = Robolectric.buildActivity(CardActivity::class.java, screen).setup().get()
        card.cardNameText.setText("Somchai Jaidee")
        card.cardNumberText.setText(number)
        card.cardExpiryText.performClick()
        idleUntil { card.supportFragmentManager.findFragmentByTag("ExpiryDatePicker") != null }
        val picker = (card.supportFragmentManager.findFragmentByTag("ExpiryDatePicker") as DialogFragment).dialog as DatePickerDialog
        // DatePickerDialog counts months from 0, so month 5 is June of the given year.
        picker.updateDate(expiryYear, 5, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The presenter has an expiry year only after the picker's OK has been handled. The poll
        // waits for it before the CVV is typed and pay is tapped.
        idleUntil { card.presenter.expiryYear != null }
        card.cardCvvText.setText("123")
        tap(card.mPayButton)
        return card
    }

    private fun selectCardAndPay(fragment: PaymentFragment, index: Int) {
        // The row click selects the card, and tap then presses the fragment's card pay button.
        fragment.cardRecyclerView.row(index).performClick()
        tap(fragment.mCardPaymentButton)
    }

    /** Taps a saved card's remove button and confirms. */
    private fun removeCard(fragment: PaymentFragment, index: Int) {
        val remove = fragment.cardRecyclerView.row(index).findViewById<android.view.View>(R.id.remove_button)
        // The ACTION_UP event goes through dispatchTouchEvent, so it passes the button's touch
        // handling, which performClick would skip. Its down time and event time are both now, at
        // (0, 0).
        val now = SystemClock.uptimeMillis()
        remove.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        var confirm: RockyAlertDialog? = null
        // This confirmation lives in the fragment's own manager. The poll waits for its view
        // before OK is pressed.
        idleUntil { confirm = fragment.requireFragmentManager().fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); confirm?.view != null }
        tap(confirm!!.positiveButton)
    }

    @Test
    fun newCardPaysTheUnpaidBillAndShowsTheReceipt() {
        val (controller, fragment) = openPaymentScreen()
        fragment.click(R.id.add_card_button)
        val addCard = nextStartedActivity()
        // Two years past the current calendar year keeps the card unexpired whenever the test
        // runs.
        val card = typeCard(addCard, "5375 4830 1926 7719", Calendar.getInstance().get(Calendar.YEAR) + 2)
        idleUntil { card.isFinishing }
        // The card screen's result intent answers the payment screen's add-card request, after
        // which the list grows from one saved card to two.
        shadowOf(controller.get()).receiveResult(addCard, Activity.RESULT_OK, shadowOf(card).resultIntent)
        idleUntil { fragment.presenter.getCardCount() == 2 }

        // Index 1 is the card just added, after the one saved at start.
        selectCardAndPay(fragment, 1)
        val process = nextStartedActivity()
        assertEquals(ProcessPaymentActivity::class.java.name, process.component!!.className)
        Robolectric.buildActivity(ProcessPaymentActivity::class.java, process).setup()
        val complete = nextStartedActivity()
        assertEquals(PaymentCompleteActivity::class.java.name, complete.component!!.className)
        val receipt = Robolectric.buildActivity(PaymentCompleteActivity::class.java, complete).setup().get()
        // The receipt's 321.00, multiplied by 100 satang, is the 32100 asserted for the
        // transaction below.
        assertEquals("321.00", receipt.totalView.text.toString())
        // The amount went to the API in satang, and the bill is paid by the new card, saved with its own brand.
        assertEquals(32100L, api.server.state.transactions.values.single().amount)
        assertEquals("paid", invoiceStatus())
        assertEquals("MasterCard 7719", api.server.state.payments.first().get("payment_source").asString)
    }

    @Test
    fun receiptIsSavedToTheGalleryAsAFullQualityJpeg() {
        val (_, fragment) = openPaymentScreen()
        selectCardAndPay(fragment, 0)
        Robolectric.buildActivity(ProcessPaymentActivity::class.java, nextStartedActivity()).setup()
        val receipt = Robolectric.buildActivity(PaymentCompleteActivity::class.java, nextStartedActivity()).setup().get()
        // Saving to shared storage needs WRITE_EXTERNAL_STORAGE, granted on the application's
        // shadow before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gallery = ByteArrayOutputStream()
        // The stream is registered for image row 1 under the media store's external content URI,
        // so the saved bytes land in gallery.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        tap(receipt.saveImageButton)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.payment_complete_save_image_complete), ShadowToast.getTextOfLatestToast())
        // The JPEG's first quantization table (after its FF DB marker, length and table id) is all ones at quality 100 alone.
        val jpeg = gallery.toByteArray()
        // If FF sits at index i, then i+2 and i+3 hold the length, i+4 the table id and i+5 the
        // first value. first() throws if the bytes contain no FF DB pair.
        val table = (0 until jpeg.size - 1).first { jpeg[it] == 0xFF.toByte() && jpeg[it + 1] == 0xDB.toByte() } + 5
        // The 64 values form one 8 by 8 table, and every one of them must equal 1.
        assertTrue((table until table + 64).all { jpeg[it] == 1.toByte() })
    }

    @Test
    fun savedCardPaysAndDeletingASavedCardRemovesIt() {
        val (_, fragment) = openPaymentScreen()
        selectCardAndPay(fragment, 0)
        assertEquals(ProcessPaymentActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals("paid", invoiceStatus())

        // The card just paid with is removed, after which both the list and the server's cards
        // must be empty.
        removeCard(fragment, 0)
        idleUntil { fragment.presenter.getCardCount() == 0 }
        assertTrue(api.server.state.cards.isEmpty())
    }

    @Test
    fun deletingTheSelectedLastCardLeavesTheOtherToPayWith() {
        // A second saved card is added before the screen opens, so rows 0 and 1 exist.
        api.server.state.addCard("tokn_visa_0002_9")
        val (_, fragment) = openPaymentScreen()
        // Row 1, the added card, is selected and then removed. The pay button must still pay with
        // row 0.
        fragment.cardRecyclerView.row(1).performClick()
        removeCard(fragment, 1)
        idleUntil { fragment.presenter.getCardCount() == 1 }
        tap(fragment.mCardPaymentButton)
        assertEquals(ProcessPaymentActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals("paid", invoiceStatus())
    }

    @Test
    fun refusedCardsShowTheError() {
        api.server.state.addCard("tokn_visa_0002_9")
        val (_, fragment) = openPaymentScreen()
        // A number that fails the checksum is refused on the add-card screen, which stays open.
        fragment.click(R.id.add_card_button)
        val card = typeCard(nextStartedActivity(), "4242 4242 4242 4241", Calendar.getInstance().get(Calendar.YEAR) + 2)
        // The expected error is the invalid-field string formatted with the number field's hint,
        // and the add-card screen must stay open.
        assertEquals(card.getString(R.string.error_invalid).format(card.getString(R.string.card_hint_number)), card.cardNumberLayout.error.toString())
        assertFalse(card.isFinishing)

        // The issuing bank declines a saved card: its message is shown and the bill stays unpaid.
        selectCardAndPay(fragment, 1)
        // The decline comes from the server after the tap, so the test polls until a toast
        // appears.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The card was declined by the issuing bank.", ShadowToast.getTextOfLatestToast())
        assertEquals("unpaid", invoiceStatus())
    }
}
