/*
 * Intent opening EditEmailCompleteActivity, carrying the new address under the "email" extra that
 * activity reads.
 */
package com.gartavik.android.profile.editemail

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class EditEmailCompleteIntent(context: Context, email: String) :
    BaseIntent(context, EditEmailCompleteActivity::class.java) {

    init {
        putExtra("email", email)
    }
}
