/*
 * Binds call history rows from the presenter into a RecyclerView. The presenter supplies the row
 * count, each row's title and amount text, its click listener and whether the row is the current
 * billing entry. Current entries get the item_history_current layout and all others get
 * item_history_past, through the view type that getItemViewType chooses. showLevel is passed
 * unchanged to the presenter calls that take it.
 */
package com.gartavik.android.main.callhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class CallHistoryAdapter(private val presenter: CallHistoryPresenter, private val showLevel: Boolean) : RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder>() {

    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {

        holder.historyDateTextView.text = presenter.getItemTitle(position, showLevel)
        holder.historyCallDurationTextView.text = presenter.getItemAmount(position)
        // The listener is built from adapterPosition, whereas the texts use the bound position.
        holder.historyMainSection.setOnClickListener(presenter.getItemClickListener(holder.adapterPosition, showLevel))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val viewHolder: CallHistoryViewHolder
        // view type 1 marks the current billing entry
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history_current, parent, false)
            viewHolder = CallHistoryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history_past, parent, false)
            viewHolder = CallHistoryViewHolder(view)
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return presenter.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for the current billing entry and 0 otherwise, and onCreateViewHolder branches
        // on exactly these two values.
        return if (presenter.isCurrentBilling(position, showLevel)) 1 else 0
    }

    fun refresh() {
        // Rebinds every row, since the adapter keeps no data of its own and reads all of it from
        // the presenter.
        notifyDataSetChanged()
    }


    inner class CallHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.history_date)
        lateinit var historyDateTextView: RockyTextView

        @BindView(R.id.history_data)
        lateinit var historyCallDurationTextView: RockyTextView

        @BindView(R.id.main_section)
        lateinit var historyMainSection: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
