/*
 * Builds intents for PaymentActivity. One carries a pay amount; the other marks a cancel and uses
 * CLEAR_TOP with SINGLE_TOP, so a running instance receives it in onNewIntent. isCancel reads that
 * flag.
 */
package com.gartavik.android.payment

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

class PayIntent : BaseIntent {

  constructor(context: Context, payAmount: Double) : super(context, PaymentActivity::class.java) {
    putExtra("pay_amount", payAmount)
  }

  constructor(context: Context) : super(context, PaymentActivity::class.java) {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    putExtra("cancel", true)
  }

  companion object {

    fun isCancel(intent: Intent): Boolean {
      return intent.getBooleanExtra("cancel", false)
    }
  }

}
