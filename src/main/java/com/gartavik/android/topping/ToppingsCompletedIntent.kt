/*
 * Defines an intent whose target is ToppingsCompletedActivity, built on BaseIntent from a given
 * context.
 */
package com.gartavik.android.topping

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.topping.view.ToppingsCompletedActivity

class ToppingsCompletedIntent(context: Context) : BaseIntent(context, ToppingsCompletedActivity::class.java)
