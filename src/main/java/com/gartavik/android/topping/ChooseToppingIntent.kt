/*
 * Defines an intent whose target is DataToppingActivity, built on BaseIntent from a given context.
 */
package com.gartavik.android.topping

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.topping.view.DataToppingActivity

class ChooseToppingIntent(context: Context) : BaseIntent(context, DataToppingActivity::class.java)
