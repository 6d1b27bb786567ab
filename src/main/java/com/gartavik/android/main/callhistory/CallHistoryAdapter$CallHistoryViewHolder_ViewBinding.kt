/*
 * Binds a call history row's date, duration and section views into the holder when constructed.
 */
package com.gartavik.android.main.callhistory

import android.view.View
import android.widget.LinearLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Both item_history_current and item_history_past need main_section, history_date and history_data.
 */
class `CallHistoryAdapter$CallHistoryViewHolder_ViewBinding`(target: CallHistoryAdapter.CallHistoryViewHolder, source: View) : Unbinder {
    init {
        target.historyDateTextView = Utils.findRequiredViewAsType(source, R.id.history_date, "field 'historyDateTextView'", RockyTextView::class.java)
        // The history_data view goes into the duration field; each lookup throws when the id is
        // missing or the view has another type.
        target.historyCallDurationTextView = Utils.findRequiredViewAsType(source, R.id.history_data, "field 'historyCallDurationTextView'", RockyTextView::class.java)
        target.historyMainSection = Utils.findRequiredViewAsType(source, R.id.main_section, "field 'historyMainSection'", LinearLayout::class.java)
    }

    /**
     * Nothing is cleared, so the holder's fields stay set.
     */
    override fun unbind() {
    }
}
