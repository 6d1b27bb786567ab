/*
 * Binds a data history detail row's date, data and country text views into its holder on
 * construction.
 */
package com.gartavik.android.main.datahistory

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

// Named after the holder's binary class name so that ButterKnife finds it.
class `DataHistoryDetailAdapter$DataHistoryDetailViewHolder_ViewBinding`(target: DataHistoryDetailAdapter.DataHistoryDetailViewHolder, source: View) : Unbinder {
    init {
        // A missing id, or a view that is not a RockyTextView, makes the lookup throw.
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateView'", RockyTextView::class.java)
        target.dataView = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'dataView'", RockyTextView::class.java)
        target.countryView = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryView'", RockyTextView::class.java)
    }

    /**
     * Clears nothing; the holder keeps its views.
     */
    override fun unbind() {
    }
}
