/*
 * Fills the four view fields of a MissionAdapter.MissionViewHolder by finding each id in the item
 * view and casting it to the expected Rocky view type. The ButterKnife helper throws if a required
 * view is missing or has the wrong type, so the item layout must contain all four ids.
 */
package com.gartavik.android.talvoza.mission

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import butterknife.internal.Utils

class `MissionAdapter$MissionViewHolder_ViewBinding` constructor(target: MissionAdapter.MissionViewHolder, source: View) :
    Unbinder {
    init {
        target.title = Utils.findRequiredViewAsType(source, R.id.mission_item_title, "field 'title'", RockyTextView::class.java)
        target.description = Utils.findRequiredViewAsType(source, R.id.mission_item_description, "field 'description'", RockyTextView::class.java)
        target.button = Utils.findRequiredViewAsType(source, R.id.mission_item_button, "field 'button'", RockyButton::class.java)
        target.giftBoxImageView = Utils.findRequiredViewAsType(source, R.id.mission_item_gift_image, "field 'giftBoxImageView'", RockyImageView::class.java)
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    override fun unbind() {
    }
}
