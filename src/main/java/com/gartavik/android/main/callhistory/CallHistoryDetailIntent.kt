/*
 * Opens the call history detail screen, putting the call type string and the history object into
 * the intent as extras under private keys; either may be null.
 */
package com.gartavik.android.main.callhistory

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent

object CallHistoryDetailIntent : BaseIntent() {
    private const val CALL_HISTORY_ID = "call_history_id"
    private const val CALL_HISTORY = "extra.CALL_HISTORY"

    fun startDetailActivity(context: Context, callType: String?, history: CallHistory?) {
        val intent = Intent(context, CallHistoryDetailActivity::class.java)
        intent.putExtra(CALL_HISTORY_ID, callType)
        intent.putExtra(CALL_HISTORY, history)
        context.startActivity(intent)
    }
}
