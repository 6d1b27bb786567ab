/*
 * Shows the presenter's history list with two row layouts. getItemViewType asks the presenter
 * whether a position is the current one, and onCreateViewHolder inflates the matching layout. The
 * count, labels, totals and click listeners all come from the presenter by position, so the
 * adapter holds no data and refresh only makes RecyclerView query again.
 */
package com.gartavik.android.main.datahistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * View type codes. For example, when isCurrentBillingAt returns true for a position it maps to 1,
 * and that row inflates item_history_current.
 */
private const val TYPE_CURRENT = 1
private const val TYPE_PAST = 0

class DataHistoryAdapter(private val mViewModel: DataHistoryPresenter) :
    RecyclerView.Adapter<DataHistoryAdapter.DataHistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataHistoryViewHolder {
        return if (viewType == TYPE_CURRENT) {
            DataHistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history_current, parent, false)
            )
        } else {
            DataHistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history_past, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: DataHistoryViewHolder, position: Int) {
        holder.historyDateTextView.text = mViewModel.getBillingLabelAt(position)
        holder.historyDataTextView.text = mViewModel.getFormattedHistoryTotal(position)
        // A new listener is set on every bind, so a recycled holder reacts for its new position
        // and not for its old one.
        holder.historyMainSection.setOnClickListener(mViewModel.createClickListener(position))
    }

    fun refresh() {
        // Redraws every row, because the adapter cannot tell which rows changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mViewModel.getHistoryCount()
    }

    override fun getItemViewType(position: Int): Int {
        return if (mViewModel.isCurrentBillingAt(position)) {
            TYPE_CURRENT
        } else {
            TYPE_PAST
        }
    }

    companion object
    /**
     * Instantiates a new recycler view item view holder.
     *
     * @param itemView the item view
     */
    inner class DataHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.main_section)
        lateinit var historyMainSection: LinearLayout

        @BindView(R.id.history_date)
        lateinit var historyDateTextView: RockyTextView

        @BindView(R.id.history_data)
        lateinit var historyDataTextView: RockyTextView

        /**
         * This fills the lateinit view fields before onBindViewHolder runs; without it, setting
         * text would throw UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
