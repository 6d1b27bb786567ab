/*
 * Launches LinePayProcessActivity with a Transaction and reads it back from an intent or from
 * fragment arguments. Every path uses the same "transaction" key, so the three helpers and the
 * init block must keep that key in step.
 */
package com.gartavik.android.payment.features.processlinepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.payment.entity.Transaction

class LinePayProcessIntent(context: Context, transaction: Transaction) : BaseIntent(context, LinePayProcessActivity::class.java) {

    companion object Extras {
        fun fromIntent(intent: Intent): Transaction {
            // Throws if the extras or the transaction are missing.
            return intent.getExtras()!!.getParcelable("transaction")!!
        }

        fun fromBundle(bundle: Bundle?): Transaction? {
            // Null for a null bundle or a missing key.
            return bundle?.getParcelable("transaction")
        }

        fun toBundle(transaction: Transaction): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("transaction", transaction)

            return bundle
        }
    }

    init {
        putExtra("transaction", transaction)
    }
}
