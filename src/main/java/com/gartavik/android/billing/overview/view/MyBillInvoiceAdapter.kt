/*
 * Feeds the bill overview's invoice list straight from MyBillPresenter. The row count comes from
 * billingItemCount, and every field of a row is fetched by position at bind time, so the adapter
 * keeps no data of its own. A row's info text and remaining amount appear only when the presenter
 * returns VISIBLE. Row taps go back to the presenter through openInvoice.
 */
package com.gartavik.android.billing.overview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.billing.overview.MyBillPresenter
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * The presenter is the only data source, so count and rows change only when it changes and the
 * fragment calls notifyDataSetChanged.
 */
class MyBillInvoiceAdapter(mViewModel: MyBillPresenter) : RecyclerView.Adapter<MyBillInvoiceAdapter.UnpaidInvoiceViewHolder>() {

    private val presenter: MyBillPresenter = mViewModel

    override fun getItemCount(): Int = presenter.billingItemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnpaidInvoiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_billing_invoice_billing, parent, false)
        return UnpaidInvoiceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: UnpaidInvoiceViewHolder, position: Int) {
        viewHolder.cycle.text = presenter.getDescriptionText(position)
        viewHolder.daysLeft.text = presenter.getDueText(position)
        viewHolder.daysLeft.setTextColor(presenter.getDueColor(position))
        viewHolder.amount.setSpannableText(presenter.getAmountText(position))
        viewHolder.infoTextLayout.visibility = presenter.getItemTextVisibility(position)
        // Hidden parts skip their text update, so a recycled holder can keep an earlier row's text
        // while hidden.
        if (viewHolder.infoTextLayout.visibility == View.VISIBLE) {
            viewHolder.infoText.setHtmlText(
                presenter.getItemText(position)
            )
        }
        viewHolder.leftAmount.visibility = presenter.getBillLeftVisibility(position)
        if (viewHolder.leftAmount.visibility == View.VISIBLE) {
            viewHolder.leftAmount.text = presenter.getBillLeftText(position)
        }
    }

    /**
     * As an inner class, the holder can reach the adapter's presenter from its click handler.
     * Views are bound once in init. The click reads adapterPosition at tap time, so a reused
     * holder reports its current row; during a pending layout the position can be
     * RecyclerView.NO_POSITION (-1).
     */
    inner class UnpaidInvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.billing_invoice_layout)
        lateinit var rootView: RelativeLayout
        @BindView(R.id.invoice_cycle)
        lateinit var cycle: RockyTextView
        @BindView(R.id.invoice_days_left)
        lateinit var daysLeft: RockyTextView
        @BindView(R.id.invoice_amount)
        lateinit var amount: RockyAmountTextView
        @BindView(R.id.info_text_layout)
        lateinit var infoTextLayout: RelativeLayout
        @BindView(R.id.info_text)
        lateinit var infoText: RockyTextView
        @BindView(R.id.invoice_left_amount)
        lateinit var leftAmount: RockyTextView


        init {
            ButterKnife.bind(this, itemView)
            rootView.setOnClickListener {
                presenter.openInvoice(adapterPosition)
            }
        }
    }

}
