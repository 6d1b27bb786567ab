/*
 * An intent set to open DataHistoryActivity from the given context.
 */
package com.gartavik.android.main.datahistory

import android.content.Context

import com.gartavik.android.common.intent.BaseIntent

class DataUsageHistoryIntent(context: Context) :
        BaseIntent(context, DataHistoryActivity::class.java)
