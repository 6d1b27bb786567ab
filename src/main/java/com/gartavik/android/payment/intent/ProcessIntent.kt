/*
 * Builds the intent that opens ProcessPaymentActivity with a transaction ID stored as an extra,
 * and reads that ID back on the receiving side. The extra is written under the same key that
 * extractTransactionId reads.
 */
package com.gartavik.android.payment.intent

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.payment.features.process.ProcessPaymentActivity

class ProcessIntent(context: Context, transactionId: String) :
    BaseIntent(context, ProcessPaymentActivity::class.java) {

    init {
        putExtra("transactionId", transactionId)
    }

    companion object {
        /**
         * Returns null when the intent carries no "transactionId" extra, for example one not built
         * through this class.
         */
        fun extractTransactionId(intent: Intent): String? {
            return intent.getStringExtra("transactionId")
        }
    }

    /**
     * Starting through the fragment sends the result back to that fragment's onActivityResult
     * under the request code below.
     */
    override fun startFromFragment(fragment: Fragment) {
        // 293 is the request code of the payment process screen
        fragment.startActivityForResult(this, 293)
    }
}
