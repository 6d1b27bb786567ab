/*
 * Fills the view fields of a RewardAdapter.RewardViewHolder from its item view. Each of the five
 * views is looked up by id and checked against the field's declared type.
 * Utils.findRequiredViewAsType fails with an error naming the field when a view is missing or has
 * another type, so the item layout must contain all five ids.
 */
package com.gartavik.android.talvoza.reward

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import butterknife.internal.Utils

class `RewardAdapter$RewardViewHolder_ViewBinding`(target: RewardAdapter.RewardViewHolder, source: View) : Unbinder {

    init {
        target.title = Utils.findRequiredViewAsType(source, R.id.reward_item_title, "field 'title'", RockyTextView::class.java)
        target.description = Utils.findRequiredViewAsType(source, R.id.reward_item_description, "field 'description'", RockyTextView::class.java)
        target.button = Utils.findRequiredViewAsType(source, R.id.reward_item_button, "field 'button'", RockyButton::class.java)
        target.expiry = Utils.findRequiredViewAsType(source, R.id.reward_item_expiry, "field 'expiry'", RockyTextView::class.java)
        target.giftImageView = Utils.findRequiredViewAsType(source, R.id.reward_item_gift_image, "field 'giftImageView'", RockyImageView::class.java)
    }

    override fun unbind() {
    }
}
