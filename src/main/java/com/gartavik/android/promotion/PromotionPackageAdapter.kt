/*
 * Shows promotions in a RecyclerView, one row per Promotion, using a row layout chosen by the
 * caller. Each holder finds its two text views through ButterKnife when it is created, and binding
 * copies a promotion's title and date text into them. The list is kept as given, so the row count
 * follows its size.
 */
package com.gartavik.android.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import io.finnmobile.R

class PromotionPackageAdapter(private val mPromotions: List<Promotion>, private val layoutId: Int): RecyclerView.Adapter<PromotionPackageAdapter.PromotionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Passing false leaves attaching the row to the RecyclerView. Passing the parent still
        // applies the layout's params.
        val view = inflater.inflate(layoutId, parent, false)

        return PromotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = mPromotions[position]

        (promotion.title to promotion.dateText).also { (title, endDate) ->
            holder.run {
                promotionTitleText.text = title
                promotionEndDateText.text = endDate
            }
        }
    }

    override fun getItemCount(): Int = mPromotions.size

    inner class PromotionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.promotionTitleText) lateinit var promotionTitleText: TextView
        @BindView(R.id.promotionEndDateText) lateinit var promotionEndDateText: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
