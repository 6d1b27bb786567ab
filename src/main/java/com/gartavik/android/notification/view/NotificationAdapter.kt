/*
 * Renders notification rows in a RecyclerView and takes each row's icon, text, date and the item
 * count from the NotificationsPresenter by position. Row clicks are reported back to the
 * presenter. The adapter keeps no list of its own, so the presenter's data and its itemCount must
 * agree whenever the list is redrawn.
 */
package com.gartavik.android.notification.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.notification.NotificationsPresenter
import io.finnmobile.R

class NotificationAdapter(private val mViewModel: NotificationsPresenter) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Declared inner so the click listener can reach the adapter's mViewModel.
     */
    inner class NotificationViewHolder(view: View): RecyclerView.ViewHolder(view) {

        @BindView(R.id.root_view)
        @JvmField
        var rootView: RelativeLayout? = null

        @BindView(R.id.notification_status)
        @JvmField
        var statusIcon: RockyImageView? = null

        @BindView(R.id.notification_header)
        @JvmField
        var header: RockyTextView? = null

        @BindView(R.id.notification_date)
        @JvmField
        var date: RockyTextView? = null

        init {
            // Must run before rootView is read, because the fields stay null until they are bound.
            ButterKnife.bind(this, view)
            rootView!!.setOnClickListener {
                // The position is read when the click happens, so it follows moves made after
                // binding. It can be RecyclerView.NO_POSITION while an update is still pending.
                mViewModel.onMessageClicked(adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.statusIcon!!.setImageDrawable(mViewModel.getReadIcon(position))
        holder.header!!.text = mViewModel.getMessageText(position)
        holder.date!!.text = mViewModel.getFormattedDate(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_message, parent, false)
        return NotificationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mViewModel.itemCount
    }
}
