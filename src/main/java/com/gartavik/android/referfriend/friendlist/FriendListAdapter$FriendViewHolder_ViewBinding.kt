/*
 * Each view field of the row holder is set when this binding is constructed, by looking up its id
 * in the row view and casting it to the field's type; unbinding leaves those fields untouched.
 */
package com.gartavik.android.referfriend.friendlist

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Fills the friend row's six views from item_friend. The class name keeps the Outer$Inner_ViewBinding
 * pattern, because ButterKnife finds binding classes by that name.
 */
class `FriendListAdapter$FriendViewHolder_ViewBinding`(target: FriendListAdapter.FriendViewHolder, source: View) : Unbinder {

    /**
     * ButterKnife's findRequiredViewAsType throws if an id is missing or has another view type, so
     * one bad id fails the whole row binding; the quoted text names that field in the error.
     */
    init {
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout::class.java)
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", RockyTextView::class.java)
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", RockyImageView::class.java)
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", RockyTextView::class.java)
        target.joinDateText = Utils.findRequiredViewAsType(source, R.id.join_date_text, "field 'joinDateText'", RockyTextView::class.java)
        target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", RockyTextView::class.java)
    }

    /**
     * Clears nothing: the holder's fields keep referring to the row's views after unbind.
     */
    override fun unbind() {
    }
}
