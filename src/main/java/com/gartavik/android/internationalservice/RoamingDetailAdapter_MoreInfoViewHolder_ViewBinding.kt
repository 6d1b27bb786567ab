package com.gartavik.android.internationalservice

import android.view.View
import android.widget.RelativeLayout

import butterknife.Unbinder

import io.finnmobile.R

import butterknife.internal.Utils

// Named after the holder's binary class name so that ButterKnife finds it.
class `RoamingDetailAdapter$MoreInfoViewHolder_ViewBinding`(holder: RoamingDetailAdapter.MoreInfoViewHolder, view: View) : Unbinder {
    override fun unbind() {

    }

    init {
        // The holder's lateinit layout is filled from R.id.content_layout, which must exist in
        // item_more_information.
        holder.layout = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'layout'", RelativeLayout::class.java)
    }
}
