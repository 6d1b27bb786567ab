/*
 * Builds an intent for PromotionsActivity by passing that activity class to BaseIntent.
 */
package com.gartavik.android.promotion

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.promotion.view.PromotionsActivity

class PromotionsIntent(context: Context) : BaseIntent(context, PromotionsActivity::class.java) {
}
