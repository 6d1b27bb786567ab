/*
 * A RecyclerView adapter that keeps no list of its own: the item count, the view types and every
 * shown value come from DataToppingPresenter by position. Body rows show a selectable offer with
 * check icon, volume and prices. Header rows show a topic and unit. A tap on a body row is
 * reported back through presenter.selectItem. refreshItems forces a full rebind from the
 * presenter.
 */
package com.gartavik.android.topping.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.topping.DataToppingPresenter
import io.finnmobile.R
import app.topping.item.HeaderToppingItem
import app.topping.item.ItemType

class DataToppingAdapter(private val mPresenter: DataToppingPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    inner class DataToppingViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.root_view) lateinit var rootView: ConstraintLayout
        @BindView(R.id.select_icon) lateinit var icon: RockyImageView
        @BindView(R.id.ivSymbol) lateinit var ivSymbol: RockyImageView
        @BindView(R.id.data) lateinit var data: RockyTextView
        @BindView(R.id.price) lateinit var price: RockyTextView
        @BindView(R.id.original_price) lateinit var originalPrice: RockyTextView
        @BindView(R.id.original_price_unit) lateinit var originalPriceUnit: RockyTextView
        
        init {
            // Binding in init fills the lateinit views; reading any of them before binding throws.
            ButterKnife.bind(this, this.itemView)
        }
        
        /**
         * adapterPosition is the row's current index, the same index used for the presenter
         * getters in onBindViewHolder.
         */
        @OnClick(R.id.root_view) fun click() = mPresenter.selectItem(adapterPosition)
    }
    
    inner class CallToppingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tvTopic) lateinit var topic: RockyTextView
        @BindView(R.id.tvUnit) lateinit var unit: RockyTextView
        
        init {
            ButterKnife.bind(this, itemView)
        }
    }
    
    fun refreshItems() = notifyDataSetChanged()
    
    override fun getItemCount(): Int = mPresenter.getItemCount()
    
    /**
     * The item type's code is the view type. onCreateViewHolder compares it with
     * ItemType.BODY.code to pick a layout.
     */
    override fun getItemViewType(position: Int): Int = mPresenter.getItemType(position).code
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DataToppingViewHolder -> {
                holder.rootView.setBackgroundResource(mPresenter.getItemBackground(position))
                holder.icon.setImageResource(mPresenter.getCheckIcon(position))
                holder.ivSymbol.setImageResource(mPresenter.getIconRes(position))
                holder.data.text = mPresenter.getVolumeText(position)
                holder.price.text = mPresenter.getPriceText(position)
                holder.originalPrice.visibility = mPresenter.getOriginalPriceVisibility(position)
                // The unit label copies the price's visibility, so the two always show or hide
                // together.
                holder.originalPriceUnit.visibility = holder.originalPrice.visibility
                // The original price text is requested only for rows where it is visible.
                if (holder.originalPrice.visibility == View.VISIBLE) holder.originalPrice.text = mPresenter.getOriginalPriceText(position)
            }
            is CallToppingViewHolder -> {
                // Header rows cast the presenter item to HeaderToppingItem, which throws if that
                // position's type code and item disagree.
                holder.topic.text = (mPresenter.getItem(position) as HeaderToppingItem).topic
                holder.unit.text = (mPresenter.getItem(position) as HeaderToppingItem).unit
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the BODY code gets the header layout and holder.
        return if (viewType == ItemType.BODY.code) LayoutInflater.from(parent.context).inflate(R.layout.item_data_topping, parent, false)
               .run { DataToppingViewHolder(this) }
        else LayoutInflater.from(parent.context).inflate(R.layout.item_header_topping, parent, false)
             .run { CallToppingViewHolder(this) }
    }
}
