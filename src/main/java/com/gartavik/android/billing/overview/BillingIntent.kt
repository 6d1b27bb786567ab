/*
 * Builds an intent aimed at ChooseBillActivity through BaseIntent, with an empty companion object.
 */
package com.gartavik.android.billing.overview

import android.content.Context
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.common.intent.BaseIntent

class BillingIntent(context: Context) : BaseIntent(context, ChooseBillActivity::class.java) {
    companion object
}
