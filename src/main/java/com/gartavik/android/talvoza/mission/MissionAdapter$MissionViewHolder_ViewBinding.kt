package com.gartavik.android.talvoza.mission

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import z1.c_2

/**
 * The class name must keep the Outer$Inner_ViewBinding pattern, because ButterKnife finds binding
 * classes by that name.
 */
class `MissionAdapter$MissionViewHolder_ViewBinding` constructor(target: MissionAdapter.MissionViewHolder, source: View) :
    Unbinder {
    init {
        target.title = c_2.e(source, R.id.mission_item_title, "field 'title'", RockyTextView::class.java)
        target.description = c_2.e(source, R.id.mission_item_description, "field 'description'", RockyTextView::class.java)
        target.button = c_2.e(source, R.id.mission_item_button, "field 'button'", RockyButton::class.java)
        target.giftBoxImageView = c_2.e(source, R.id.mission_item_gift_image, "field 'giftBoxImageView'", RockyImageView::class.java)
    }

    /**
     * Nothing is cleared, so the holder keeps its view references.
     */
    override fun unbind() {
    }
}
