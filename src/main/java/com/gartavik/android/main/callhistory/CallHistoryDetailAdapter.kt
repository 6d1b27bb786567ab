/*
 * Shows call history rows in a RecyclerView by asking the presenter for each value by row position
 * and the current filter, with no list of its own. onCreateViewHolder inflates a row and the
 * holder binds its four text views through ButterKnife. onBindViewHolder then fills the date, name
 * and duration and sets how the number field is shown. setCallType swaps the filter and redraws
 * everything, so the row count and each row's content always come from the same filter.
 */
package com.gartavik.android.main.callhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class CallHistoryDetailAdapter(private val mViewModel: CallHistoryPresenter,
                               private var mCallType: CallHistoryPresenter.CallHistoryFilter)
    : RecyclerView.Adapter<CallHistoryDetailAdapter.CallHistoryDetailViewHolder>() {

    override fun onBindViewHolder(holder: CallHistoryDetailViewHolder, position: Int) {
        holder.calledAtTextView.text = mViewModel.getEntryDateText(position, mCallType)
        holder.numberTextView.text = mViewModel.getEntryName(position, mCallType)
        holder.durationTextView.text = mViewModel.getEntryDurationText(position, mCallType)
        holder.countryTextView.visibility = mViewModel.getNumberVisibility(position, mCallType)

        // The number is fetched only when the presenter makes the field visible; otherwise the
        // recycled holder keeps its old text, but that text is not shown.
        if (holder.countryTextView.visibility == View.VISIBLE)
            holder.countryTextView.text =  mViewModel.getEntryNumber(position, mCallType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_call_history_detail, parent, false)

        return CallHistoryDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mViewModel.getEntryCount(mCallType)
    }

    /**
     * A new filter can change the item count and every position, so the whole list is rebound
     * rather than single items.
     */
    fun setCallType(type: CallHistoryPresenter.CallHistoryFilter) {
        this.mCallType = type
        notifyDataSetChanged()
    }

    inner class CallHistoryDetailViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.date_text) internal lateinit var calledAtTextView: RockyTextView
        @BindView(R.id.number_text) internal lateinit var numberTextView: RockyTextView
        @BindView(R.id.duration_text) internal lateinit var durationTextView: RockyTextView
        @BindView(R.id.country_text) internal lateinit var countryTextView: RockyTextView

        /**
         * Binding runs in init so the lateinit views are set before onBindViewHolder reads them;
         * reading one unbound would throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
