/*
 * Intent aimed at PromptPayProcessExpireActivity. Its start method opens that screen from a
 * fragment in failed mode, carrying the transaction reference and the amount.
 */
package com.gartavik.android.payment.features.promptpay.expire

import android.content.Context

import androidx.fragment.app.Fragment

import com.gartavik.android.common.intent.BaseIntent

class PromptPayProcessFailedIntent(context: Context) :
    BaseIntent(context, PromptPayProcessExpireActivity::class.java) {
    companion object {
        fun start(
            fragment: Fragment,
            transactionId: String,
            amount: Int
        ) {
            // If the fragment is not added, nothing is launched and the caller is not told.
            if (fragment.isAdded) {
                val intent = PromptPayProcessFailedIntent(fragment.context!!)
                intent.putExtra("EXTRA_TYPE_ALERT", "TYPE_FAILED")
                intent.putExtra("EXTRA_REF_ID", transactionId)
                // The amount is stored as an Int in hundredths and read back with getIntExtra.
                intent.putExtra("EXTRA_AMOUNT", amount)
                intent.startFromFragment(fragment)
            }
        }
    }
}
