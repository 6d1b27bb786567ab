/*
 * Opens DataHistoryDetailActivity with the given history, which may be null, stored under the
 * "data_history" extra.
 */
package com.gartavik.android.main.datahistory

import android.content.Context
import android.content.Intent

import com.gartavik.android.common.intent.BaseIntent

object DataHistoryDetailIntent : BaseIntent() {

    fun start(context: Context,
              history: DataHistory?) {
        val intent = Intent(context, DataHistoryDetailActivity::class.java)
        intent.putExtra("data_history", history)
        context.startActivity(intent)
    }
}
