/*
 * Builds an intent for the call history screen; the secondary constructor adds the cycle-level
 * flag and the possibly null history item as extras.
 */
package com.gartavik.android.main.callhistory

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class CallHistoryIntent(context: Context) : BaseIntent(context, CallHistoryActivity::class.java) {
    companion object {
        private const val CYCLE_LEVEL = "call_history_level"
        private const val CALL_HISTORY = "extra.CALL_HISTORY"
    }

    constructor(context: Context, isCycleLevel: Boolean, item: CallHistory?) : this(context) {
        this.putExtra(CYCLE_LEVEL, isCycleLevel)
        this.putExtra(CALL_HISTORY, item)
    }
}
