/*
 * Fills each of a RoamingDetailViewHolder's six lateinit views by looking up its id in the
 * inflated row and casting it to the field's type. findRequiredViewAsType throws if an id is
 * absent or its view has another type, so the row layout must contain all six. unbind does
 * nothing, leaving the holder's view references in place.
 */
package com.gartavik.android.internationalservice

import android.view.View

import butterknife.Unbinder

import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

import butterknife.internal.Utils

// Named after the holder's binary class name so that ButterKnife finds it.
class `RoamingDetailAdapter$RoamingDetailViewHolder_ViewBinding`(holder: RoamingDetailAdapter.RoamingDetailViewHolder, view: View) : Unbinder {
    override fun unbind() {

    }

    init {
        holder.keyRegularText = Utils.findRequiredViewAsType(view, R.id.detail_key_regular, "field 'keyRegularText'", RockyTextView::class.java)
        holder.keyBoldText = Utils.findRequiredViewAsType(view, R.id.detail_key_bold, "field 'keyBoldText'", RockyTextView::class.java)
        holder.valueRegularText = Utils.findRequiredViewAsType(view, R.id.detail_value_regular, "field 'valueRegularText'", RockyTextView::class.java)
        holder.valueBoldText = Utils.findRequiredViewAsType(view, R.id.detail_value_bold, "field 'valueBoldText'", RockyTextView::class.java)
        holder.valueColorText = Utils.findRequiredViewAsType(view, R.id.detail_value_colored, "field 'valueColorText'", RockyTextView::class.java)
        holder.iconCheckmark = Utils.findRequiredViewAsType(view, R.id.icon_checkmark, "field 'iconCheckmark'", RockyImageView::class.java)
    }
}
