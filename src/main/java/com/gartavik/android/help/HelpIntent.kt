/*
 * Launches HelpActivity through BaseIntent, using the given context.
 */
package com.gartavik.android.help

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class HelpIntent(context: Context) : BaseIntent(context, HelpActivity::class.java)
