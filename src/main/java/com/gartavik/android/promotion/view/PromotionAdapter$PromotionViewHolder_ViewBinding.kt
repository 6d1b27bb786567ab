/*
 * Fills the five view fields of a PromotionViewHolder by looking up each id in the item view. The
 * fields and ids here must match the @BindView declarations on the holder.
 */
package com.gartavik.android.promotion.view

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import butterknife.internal.Utils

// ButterKnife finds this class through its name.
class `PromotionAdapter$PromotionViewHolder_ViewBinding`(holder: PromotionAdapter.PromotionViewHolder, view: View) : Unbinder {
    init {
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        holder.imageUrl = Utils.findRequiredViewAsType(
            view, R.id.image_url,
            "field 'imageUrl'", RockyImageView::class.java
        )
        holder.title = Utils.findRequiredViewAsType(
            view, R.id.promotion_title,
            "field 'title'", RockyTextView::class.java
        )
        holder.description = Utils.findRequiredViewAsType(
            view, R.id.promotion_description,
            "field 'description'", RockyTextView::class.java
        )
        holder.detail = Utils.findRequiredViewAsType(
            view, R.id.goto_detail_url,
            "field 'detail'", RockyTextView::class.java
        )
        holder.endDate = Utils.findRequiredViewAsType(
            view, R.id.promotion_end_date,
            "field 'endDate'", RockyTextView::class.java
        )
    }

    // The holder keeps its views; nothing is released here.
    override fun unbind() {}
}
