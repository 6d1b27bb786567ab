/*
 * Shows the presenter's promotions in a RecyclerView. The item count and every text, link and
 * image address come from PromotionsPresenter by position. The adapter keeps no copy of the data,
 * so it must be notified whenever the presenter replaces its list.
 */
package com.gartavik.android.promotion.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.promotion.PromotionsPresenter
import io.finnmobile.R

class PromotionAdapter(private val mViewModel: PromotionsPresenter) :
    RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.title.text = mViewModel.getTitle(position)
        holder.description.text = mViewModel.getDescription(position)
        holder.endDate.text = mViewModel.getDateWhen(position)
        // The listener keeps the position from this bind. A tap passes the presenter's details
        // link to openUrl, or an empty string when there is none.
        holder.detail.setOnClickListener {
            mViewModel.openUrl(mViewModel.getDetailUrl(position))
        }
        // Images are cached on disk in both original and transformed form. The placeholder
        // drawable is shown when loading fails.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.image_holder_dummy)
        Glide
            .with(holder.imageUrl.context)
            .load(mViewModel.getImageUrl(position))
            .apply(requestOptions)
            .fitCenter()
            .into(holder.imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false)
        return PromotionViewHolder(view)
    }

    override fun getItemCount(): Int = mViewModel.count

    inner class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.image_url)
        lateinit var imageUrl: RockyImageView

        @BindView(R.id.promotion_title)
        lateinit var title: RockyTextView

        @BindView(R.id.promotion_description)
        lateinit var description: RockyTextView

        @BindView(R.id.goto_detail_url)
        lateinit var detail: RockyTextView

        @BindView(R.id.promotion_end_date)
        lateinit var endDate: RockyTextView

        init {
            // Fills the lateinit fields through the matching ViewBinding class. onBindViewHolder
            // would throw if it read them before this runs.
            ButterKnife.bind(this, itemView)
        }
    }
}
