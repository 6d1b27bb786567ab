/*
 * Builds the intent that opens the payment-complete screen, carrying the transaction id and the
 * amount as an int in cents. The private constructor means only the `Launcher` functions can
 * create it. `startFromFragment` does nothing when the fragment is null or not added.
 */
package com.gartavik.android.payment.features.complete

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.gartavik.android.common.intent.BaseIntent

class PaymentCompleteIntent private constructor(context: Context) : BaseIntent(context, PaymentCompleteActivity::class.java) {

    companion object Launcher {

        fun startFromActivity(activity: Activity, transactionId: String?, amount: Int) {
            val paymentCompleteIntent = PaymentCompleteIntent(activity)
            // These keys are the same constants that `PaymentCompletePresenter` reads in its
            // `init` block.
            paymentCompleteIntent.putExtra(PaymentCompletePresenter.EXTRA_TRANSACTION_ID, transactionId)
            paymentCompleteIntent.putExtra(PaymentCompletePresenter.EXTRA_TRANSACTION_AMOUNT, amount)
            paymentCompleteIntent.startActivity(activity)
        }

        fun startFromFragment(fragment: Fragment?, transactionId: String?, amount: Int) {
            // The `isAdded` check runs first because `requireContext` throws when the fragment is
            // not attached.
            fragment?.takeIf { it.isAdded }
                    ?.requireContext()
                    ?.also {
                        PaymentCompleteIntent(it).apply {
                            putExtra(PaymentCompletePresenter.EXTRA_TRANSACTION_ID, transactionId)
                            putExtra(PaymentCompletePresenter.EXTRA_TRANSACTION_AMOUNT, amount)
                            startFromFragment(fragment)
                        }
                    }
        }
    }
}
