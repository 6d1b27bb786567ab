/*
 * Binds the four child views of a notification row to the view holder's fields by view id when it
 * is constructed, the way ButterKnife's generated bindings do.
 */
package com.gartavik.android.notification.view

import android.view.View
import android.widget.RelativeLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

// ButterKnife finds this class by the view holder's binary name plus "_ViewBinding".
class `NotificationAdapter$NotificationViewHolder_ViewBinding`(target: NotificationAdapter.NotificationViewHolder, source: View) : Unbinder {
    /**
     * Each lookup throws an exception naming the field if the id is not in the inflated layout or
     * if the view found has another type.
     */
    init {
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout::class.java)
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.notification_status, "field 'statusIcon'", RockyImageView::class.java)
        target.header = Utils.findRequiredViewAsType(source, R.id.notification_header, "field 'header'", RockyTextView::class.java)
        target.date = Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'date'", RockyTextView::class.java)
    }

    /**
     * Nothing is released here, so the holder's fields keep their views.
     */
    override fun unbind() {
    }
}
