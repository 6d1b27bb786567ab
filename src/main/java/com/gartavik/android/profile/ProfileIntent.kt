/*
 * Builds the intent that opens ProfileActivity without extras.
 */
package com.gartavik.android.profile

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class ProfileIntent(context: Context) : BaseIntent(context, ProfileActivity::class.java)
