/*
 * Fills a CountryViewHolder's four region views from one row view as soon as the binding is
 * constructed.
 */
package com.gartavik.android.internationalservice

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

// Named after the holder's binary class name so that ButterKnife finds it.
class `CountryAdapter$CountryViewHolder_ViewBinding`(holder: CountryAdapter.CountryViewHolder, view: View) : Unbinder {
    init {
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message; region_layout must be a RelativeLayout.
        holder.regionLayout = Utils.findRequiredViewAsType(view, R.id.region_layout, "field 'regionLayout'", RelativeLayout::class.java)
        holder.regionIcon = Utils.findRequiredViewAsType(view, R.id.region_icon, "field 'regionIcon'", RockyImageView::class.java)
        holder.regionName = Utils.findRequiredViewAsType(view, R.id.region_name, "field 'regionName'", RockyTextView::class.java)
        holder.regionCode = Utils.findRequiredViewAsType(view, R.id.region_code, "field 'regionCode'", RockyTextView::class.java)
    }

    /**
     * Clears nothing, so the holder keeps its views after unbinding.
     */
    override fun unbind() {
    }
}
