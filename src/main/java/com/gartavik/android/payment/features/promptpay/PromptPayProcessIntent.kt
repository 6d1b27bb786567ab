/*
 * Builds the Intent that launches PromptPayProcessActivity and reads the launch extras back out of
 * it. The keys "transaction", "EXT_QRCODE" and "EXT_AMOUNT" are also used in the activity's result
 * Intents. Every launch path uses request code 19099.
 */
package com.gartavik.android.payment.features.promptpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.gartavik.android.common.intent.BaseIntent

class PromptPayProcessIntent(context: Context, transactionId: String, qrCodeUrl: String, amount: Double) : BaseIntent(context, PromptPayProcessActivity::class.java) {

    init {
        this.putExtra("transaction", transactionId)
        this.putExtra("EXT_QRCODE", qrCodeUrl)
        this.putExtra("EXT_AMOUNT", amount)
    }

    /**
     * Calls super.startActivity before startActivityForResult with request code 19099.
     */
    override fun startActivity(activity: Activity) {
        super.startActivity(activity)
        activity.startActivityForResult(this, 19099)
    }

    override fun startFromFragment(fragment: Fragment) {
        fragment.startActivityForResult(this, 19099)
    }

    companion object {

        /**
         * These getters return null only for a null Intent; missing number extras read as 0.0 or
         * 0L, and missing strings read as null.
         */
        fun getAmount(intent: Intent?): Double? {
            return intent?.getDoubleExtra("EXT_AMOUNT", 0.0)
        }

        fun getTimeCounter(intent: Intent?): Long? {
            return intent?.getLongExtra("EXT_TIME_COUNTER", 0L)
        }


        fun getQrCode(intent: Intent?): String? {
            return intent?.getStringExtra("EXT_QRCODE")
        }

        fun getTransactionId(intent: Intent?): String? {
            return intent?.getStringExtra("transaction")
        }

        /**
         * This is the only path that adds EXT_TIME_COUNTER; it also puts the three extras that the
         * constructor already set.
         */
        fun startPaymentForResult(fragment: Fragment, context: Context, transactionId: String, qrCodeUrl: String, amount: Double, timeCounter: Long) {
            val intent = PromptPayProcessIntent(context, transactionId, qrCodeUrl, amount).apply {
                putExtra("transaction", transactionId)
                putExtra("EXT_QRCODE", qrCodeUrl)
                putExtra("EXT_AMOUNT", amount)
                putExtra("EXT_TIME_COUNTER", timeCounter)
            }
            fragment.startActivityForResult(intent, 19099)
        }
    }
}
