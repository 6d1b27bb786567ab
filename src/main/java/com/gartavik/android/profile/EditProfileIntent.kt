/*
 * Builds the intent that opens EditProfileActivity without extras.
 */
package com.gartavik.android.profile

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

internal class EditProfileIntent(context: Context) : BaseIntent(context, EditProfileActivity::class.java)
