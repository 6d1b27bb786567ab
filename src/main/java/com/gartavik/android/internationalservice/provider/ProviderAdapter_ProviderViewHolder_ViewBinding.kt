/*
 * Fills a ProviderViewHolder's layout and name fields by id, casting each to its field type;
 * findRequiredViewAsType throws if the row lacks either id. unbind does nothing, so the references
 * stay.
 */
package com.gartavik.android.internationalservice.provider

import android.view.View
import android.widget.RelativeLayout

import butterknife.Unbinder

import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

import butterknife.internal.Utils

// Named after the holder's binary class name so that ButterKnife finds it.
class `ProviderAdapter$ProviderViewHolder_ViewBinding`(holder: ProviderAdapter.ProviderViewHolder, view: View) : Unbinder {
    override fun unbind() {

    }

    init {
        holder.layout = Utils.findRequiredViewAsType(view, R.id.provider_layout, "field 'layout'", RelativeLayout::class.java)
        holder.name = Utils.findRequiredViewAsType(view, R.id.provider_name, "field 'name'", RockyTextView::class.java)
    }
}
