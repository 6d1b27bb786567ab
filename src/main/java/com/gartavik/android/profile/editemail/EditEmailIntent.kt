/*
 * Intent that opens EditEmailActivity; it carries no extras.
 */
package com.gartavik.android.profile.editemail

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class EditEmailIntent(context: Context) : BaseIntent(context, EditEmailActivity::class.java)
