/*
 * Builds an intent that opens ReferFriendActivity from the given context.
 */
package com.gartavik.android.referfriend

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class ReferFriendIntent(context: Context) : BaseIntent(context, ReferFriendActivity::class.java)
