/*
 * Lists the entries of one data-history type in a RecyclerView. The adapter keeps no entries of
 * its own. Both the row count and every row's text come from the presenter, looked up by position
 * and the current type. Changing the type through setDataType makes the whole list rebind against
 * the new type.
 */
package com.gartavik.android.main.datahistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

class DataHistoryDetailAdapter(private val presenter: DataHistoryPresenter,
                               private var dataType: DataHistoryPresenter.HistoryType) :
        RecyclerView.Adapter<DataHistoryDetailAdapter.DataHistoryDetailViewHolder>() {

    override fun onBindViewHolder(holder: DataHistoryDetailViewHolder, i: Int) {
        holder.dateView.text = presenter.getFormattedEntryTime(i, dataType)

        holder.dataView.text = presenter.getFormattedEntryAmount(i, dataType)
        holder.countryView.visibility = presenter.getEntryVisibility(i, dataType)
        // The country text is set only when the presenter makes the view visible. A hidden
        // recycled row keeps its old text, unseen.
        if (holder.countryView.visibility == View.VISIBLE) {
            holder.countryView.text = presenter.getEntryValue(i, dataType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DataHistoryDetailViewHolder {
        return DataHistoryDetailViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_data_history_detail, parent, false))
    }

    fun setDataType(type: DataHistoryPresenter.HistoryType) {
        dataType = type
        // Rebinds every row, because the item count and all row contents depend on dataType.
        notifyDataSetChanged()
    }

    /**
     * Asked again after each notifyDataSetChanged, so the count always follows the current
     * dataType.
     */
    override fun getItemCount(): Int = presenter.getEntryCount(dataType)

    inner class DataHistoryDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.date_text)
        lateinit var dateView: RockyTextView

        @BindView(R.id.data_text)
        lateinit var dataView: RockyTextView

        @BindView(R.id.country_text)
        lateinit var countryView: RockyTextView

        init {
            // Binds the three text views from the inflated row before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView)
        }
    }
}
