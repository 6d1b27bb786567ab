/*
 * Intent that opens InternationalServiceActivity; BaseIntent handles the construction.
 */
package com.gartavik.android.internationalservice

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class InternationalServiceIntent(context: Context) : BaseIntent(context, InternationalServiceActivity::class.java)
