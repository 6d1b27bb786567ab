/*
 * RecyclerView adapter that lists package promotions, each row showing a name and a date. The
 * caller supplies the row layout. Each holder binds its two text views with ButterKnife when it is
 * created, so any layout passed in must contain both ids.
 */
package com.gartavik.android.packages.changepackage.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.packages.entity.PackagePromotion
import io.finnmobile.R

class PromotionPackageAdapter(
    private val mPromotions: List<PackagePromotion>,
    private val layoutId: Int
) :
    RecyclerView.Adapter<PromotionPackageAdapter.PromotionViewHolder>() {

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = mPromotions[position]
        val title = promotion.name;
        val endDate = promotion.date;

        holder.promotionTitleText.text = title;
        holder.promotionEndDateText.text = endDate;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        // Inflates the layout id given to the constructor, not a fixed one.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return PromotionViewHolder(view)
    }


    override fun getItemCount(): Int {
        return mPromotions.size
    }

    inner class PromotionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.promotionTitleText)
        lateinit var promotionTitleText: TextView

        @BindView(R.id.promotionEndDateText)
        lateinit var promotionEndDateText: TextView


        /**
         * Binding in init sets both lateinit fields before onBindViewHolder reads them.
         */
        init {
            ButterKnife.bind(this, itemView);
        }

    }
}
