/*
 * Binds a list of PackageDetail entries into RecyclerView rows, one row per entry, each showing
 * the entry's title and value in two RockyTextViews. onCreateViewHolder inflates the row layout,
 * and the holder's init binds its views through ButterKnife. onBindViewHolder can only set text
 * after that binding has run, and it skips null entries.
 */
package com.gartavik.android.packages.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.packages.entity.PackageDetail
import io.finnmobile.R

class PackageDetailAdapter(private val details: List<PackageDetail>?) :
    RecyclerView.Adapter<PackageDetailAdapter.PackageDetailViewHolder>() {
    override fun onBindViewHolder(holder: PackageDetailViewHolder, position: Int) {
        if (details!![position] == null) return
        val detail: PackageDetail = details[position] ?: return
        holder.packageDetailLabelTextView!!.text = detail.title
        holder.packageDetailValueTextView!!.text = detail.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageDetailViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_package_detail, parent, false)
        return PackageDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are requested and onBindViewHolder is never
        // reached.
        return details?.size ?: 0
    }

    inner class PackageDetailViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.packageDetailLabelTextView)
        @JvmField
        var packageDetailLabelTextView: RockyTextView? = null

        @BindView(R.id.packageDetailValueTextView)
        @JvmField
        var packageDetailValueTextView: RockyTextView? = null

        init {
            ButterKnife.bind(this, itemView!!)
        }
    }
}
