/*
 * Lists the entries of one charge's breakdown. The row count and each row's four texts come from
 * the shared presenter by position, so the presenter must have parsed its intent before the list
 * lays out. The view holder binds its fields through ButterKnife when it is built.
 * onBindViewHolder then only copies presenter values into those fields.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class OutOfPackageDetailAdapter(private val mViewModel: OutOfPackagePresenter)
    : RecyclerView.Adapter<OutOfPackageDetailAdapter.OutOfPlanChargeDetailViewHolder>() {

    override fun onBindViewHolder(holder: OutOfPlanChargeDetailViewHolder, position: Int) {
        // Position indexes straight into the presenter's entries, with no bounds check here.
        // getDetailCount must therefore agree with the entry getters.
        holder.subItem.text = mViewModel.getEntrySubtitle(position)
        holder.mainItem.text = mViewModel.getEntryLabel(position)
        // The duration field shows getDetailValue for the row.
        holder.durationText.text = mViewModel.getDetailValue(position)
        holder.amountText.text = mViewModel.getEntryPrice(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutOfPlanChargeDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_out_of_plan_charge_detail, parent, false)
        return OutOfPlanChargeDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is asked from the presenter on every call, and nothing is cached in the
        // adapter.
        return mViewModel.getDetailCount()
    }

    inner class OutOfPlanChargeDetailViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.sub_item)
        lateinit var subItem: RockyTextView
        @BindView(R.id.main_item)
        lateinit var mainItem: RockyTextView
        @BindView(R.id.duration_text)
        lateinit var durationText: RockyTextView
        @BindView(R.id.amount_text)
        lateinit var amountText: RockyTextView

        init {
            // Binding in init fills the lateinit fields through the generated ViewBinding class.
            // onBindViewHolder relies on this having happened.
            ButterKnife.bind(this, itemView)
        }
    }
}
