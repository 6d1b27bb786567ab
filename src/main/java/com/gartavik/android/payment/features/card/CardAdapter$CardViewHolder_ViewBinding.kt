/*
 * Binds a saved card row's root layout, radio and logo icons, card number text and remove control
 * into its holder when constructed.
 */
package com.gartavik.android.payment.features.card

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

// Named after the holder's binary class name so that ButterKnife finds it.
class `CardAdapter$CardViewHolder_ViewBinding`(holder: CardAdapter.CardViewHolder, view: View) : Unbinder {
    init {
        // root_view must be a RelativeLayout; a missing id or a view of another type makes the
        // lookup throw with the field name.
        holder.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", RelativeLayout::class.java)
        holder.radioIcon = Utils.findRequiredViewAsType(view, R.id.radio_icon, "field 'radioIcon'", RockyImageView::class.java)
        holder.cardLogo = Utils.findRequiredViewAsType(view, R.id.card_logo, "field 'cardLogo'", RockyImageView::class.java)
        holder.cardNumber = Utils.findRequiredViewAsType(view, R.id.card_number, "field 'cardNumber'", RockyTextView::class.java)
        // remove_button is bound as a RockyTextView, so the layout's view must be of that type.
        holder.removeButton = Utils.findRequiredViewAsType(view, R.id.remove_button, "field 'removeButton'", RockyTextView::class.java)
    }

    /**
     * Empty, so the holder's fields keep their views.
     */
    override fun unbind() {
    }
}
