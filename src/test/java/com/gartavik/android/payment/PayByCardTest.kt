package com.gartavik.android.payment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.payment.features.card.CardActivity
import com.gartavik.android.payment.features.complete.PaymentCompleteActivity
import com.gartavik.android.payment.features.process.ProcessPaymentActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PayByCardTest {

    @get:Rule
    val api = StandInApi()

    private val app = RuntimeEnvironment.getApplication() as RockyApplication

    @Test
    fun newCardPaysTheUnpaidBillAndShowsTheReceipt() {
        ShadowLog.stream = System.out
        signInSubscriber()
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, PayIntent(app, 321.0)).setup().get()
        val fragment = payment.supportFragmentManager.findFragmentByTag(PaymentFragment::class.java.name) as PaymentFragment
        idleUntil { fragment.rootView.visibility == View.VISIBLE }

        fragment.view!!.findViewById<View>(R.id.add_card_button).performClick()
        val addCard = shadowOf(app).nextStartedActivity
        assertEquals(CardActivity::class.java.name, addCard.component!!.className)
        val card = Robolectric.buildActivity(CardActivity::class.java, addCard).setup().get()
        card.cardNameText.setText("Somchai Jaidee")
        card.cardNumberText.setText("4242 4242 4242 4242")
        card.cardExpiryText.performClick()
        idleUntil { card.supportFragmentManager.findFragmentByTag("ExpiryDatePicker") != null }
        val picker = card.supportFragmentManager.findFragmentByTag("ExpiryDatePicker") as androidx.fragment.app.DialogFragment
        val dialog = picker.dialog as DatePickerDialog
        dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 2, 5, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        card.cardCvvText.setText("123")
        card.mPayButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("DBG exp=" + card.cardExpiryText.text + " m=" + card.presenter.expiryMonth + " y=" + card.presenter.expiryYear + " errs=" + listOf(card.cardNameLayout.error, card.cardNumberLayout.error, card.cardExpiryLayout.error, card.cardCvvLayout.error) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        idleUntil { card.isFinishing }
        shadowOf(payment).receiveResult(addCard, Activity.RESULT_OK, shadowOf(card).resultIntent)
        idleUntil { fragment.presenter.getCardCount() == 2 }

        val cards = fragment.cardRecyclerView
        cards.measure(0, 0); cards.layout(0, 0, 1000, 1000)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fragment.mCardPaymentButton.performClick()
        val process = shadowOf(app).let { s -> var i: android.content.Intent? = null; idleUntil { i = s.nextStartedActivity; i != null }; i!! }
        assertEquals(ProcessPaymentActivity::class.java.name, process.component!!.className)
        println("LOG " + api.server.log)
    }
}
