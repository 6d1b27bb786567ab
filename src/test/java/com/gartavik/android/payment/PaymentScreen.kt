package com.gartavik.android.payment

import android.content.Intent
import android.view.View
import com.gartavik.android.RockyApplication
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The stand-in's unpaid bill (seed.json, INV-2024-0003): 321.00 THB. */
const val UNPAID_BILL = 321.0

val app: RockyApplication get() = RuntimeEnvironment.getApplication() as RockyApplication

/** A signed-in subscriber on the payment screen, started as the bill screen starts it, its methods loaded. */
fun openPaymentScreen(amount: Double = UNPAID_BILL): Pair<ActivityController<PaymentActivity>, PaymentFragment> {
    signInSubscriber()
    app.payee = null
    val controller = Robolectric.buildActivity(PaymentActivity::class.java, PayIntent(app, amount)).setup()
    val fragment = controller.get().supportFragmentManager.findFragmentByTag(PaymentFragment::class.java.name) as PaymentFragment
    idleUntil { fragment.rootView.visibility == View.VISIBLE }
    return controller to fragment
}

/** Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn). */
fun tap(view: View) {
    view.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

fun PaymentFragment.click(id: Int) = tap(view!!.findViewById(id))
