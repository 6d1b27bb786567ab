package com.gartavik.android.billing.detail.outofpackage

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import butterknife.internal.Utils

// ButterKnife finds this binding by the holder's binary class name plus "_ViewBinding".
class `OutOfPackageSummaryAdapter$OutOfPackageSummaryViewHolder_ViewBinding`(viewHolder: OutOfPackageSummaryAdapter.OutOfPackageSummaryViewHolder, view: View) : Unbinder {

    /**
     * All three lateinit views are set here at construction, so the holder's fields are filled
     * before onBindViewHolder reads them.
     */
    init {
        viewHolder.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", RelativeLayout::class.java)
        viewHolder.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", RockyTextView::class.java)
        viewHolder.amountText = Utils.findRequiredViewAsType(view, R.id.amount_text, "field 'amountText'", RockyTextView::class.java)
    }

    override fun unbind() {
        // lateinit view properties cannot be reset to null
    }
}
