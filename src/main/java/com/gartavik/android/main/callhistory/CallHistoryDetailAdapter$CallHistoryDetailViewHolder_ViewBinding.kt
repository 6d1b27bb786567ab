/*
 * Binds the four text views of one call history detail row (date, number, duration, country) into
 * the holder when constructed.
 */
package com.gartavik.android.main.callhistory

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

// Named after the holder's binary class name so that ButterKnife finds it.
class `CallHistoryDetailAdapter$CallHistoryDetailViewHolder_ViewBinding`(target: CallHistoryDetailAdapter.CallHistoryDetailViewHolder, source: View) : Unbinder {
    init {
        // date_text feeds calledAtTextView; every lookup must find a RockyTextView with its id, or
        // it throws and names the field.
        target.calledAtTextView = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'calledAtTextView'", RockyTextView::class.java)
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberTextView'", RockyTextView::class.java)
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationTextView'", RockyTextView::class.java)
        target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryTextView'", RockyTextView::class.java)
    }

    /**
     * Empty, so unbinding leaves the holder's views in place.
     */
    override fun unbind() {
    }
}
