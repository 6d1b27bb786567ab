/*
 * Binds the date and data text views and the main section of a history row onto a
 * DataHistoryViewHolder by id. Each lookup fails with the quoted field name when the view is
 * missing or has a different type.
 */
package com.gartavik.android.main.datahistory

import android.view.View
import android.widget.LinearLayout
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import butterknife.internal.Utils

class `DataHistoryAdapter$DataHistoryViewHolder_ViewBinding`(target: DataHistoryAdapter.DataHistoryViewHolder, source: View) : Unbinder {
    init {
        // These ids must exist in both item_history_current and item_history_past, because the
        // adapter uses this holder for both layouts.
        target.historyMainSection = Utils.findRequiredViewAsType(source, R.id.main_section, "field 'historyMainSection'", LinearLayout::class.java)
        target.historyDateTextView = Utils.findRequiredViewAsType(source, R.id.history_date, "field 'historyDateTextView'", RockyTextView::class.java)
        target.historyDataTextView = Utils.findRequiredViewAsType(source, R.id.history_data, "field 'historyDataTextView'", RockyTextView::class.java)
    }

    override fun unbind() {
    }
}
