/*
 * Shows a list of out-of-plan charges by asking a presenter, by position, for the row count and
 * for each row's name, price and click listener, so the adapter keeps no charge data of its own.
 * Each row comes from one layout, and its holder has ButterKnife fill three view fields when it is
 * built, so binding only sets text and a listener.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class OutOfPackageSummaryAdapter(
    private val presenter: OutOfPackagePresenter
) : RecyclerView.Adapter<OutOfPackageSummaryAdapter.OutOfPackageSummaryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutOfPackageSummaryViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_out_of_plan_charge_summary, parent, false)
        return OutOfPackageSummaryViewHolder(view)
    }

    /**
     * A new listener, made by the presenter for this position, replaces any listener left on a
     * recycled row from its earlier position.
     */
    override fun onBindViewHolder(holder: OutOfPackageSummaryViewHolder, position: Int) {
        holder.titleText.text = presenter.getChargeName(position)
        holder.amountText.text = presenter.getChargePriceAt(position)
        holder.rootView.setOnClickListener(presenter.createItemClickListener(position))
    }

    override fun getItemCount(): Int = presenter.getChargeCount()

    inner class OutOfPackageSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.root_view) lateinit var rootView: RelativeLayout
        @BindView(R.id.title_text) lateinit var titleText: RockyTextView
        @BindView(R.id.amount_text) lateinit var amountText: RockyTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
