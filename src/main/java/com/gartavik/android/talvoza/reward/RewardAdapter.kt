/*
 * Shows one row per reward in a RecyclerView and holds no data of its own: the item count and each
 * row's title, mission text, button state, button text, date text and icon are asked of the
 * LuckyRewardsPresenter by position. The presenter's data must therefore change before the adapter
 * is notified. A tap on a row's button sends that row's position back to the presenter, which
 * tracks the use and opens the reward's detail.
 */
package com.gartavik.android.talvoza.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.talvoza.LuckyRewardsPresenter
import io.finnmobile.R

class RewardAdapter(
    private val mViewModel: LuckyRewardsPresenter
) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.title.text = mViewModel.getRewardTitle(position)
        holder.description.text = mViewModel.getRewardMissionTitle(position)

        // The usable state both enables the button and picks its text color. A disabled button is
        // drawn with lightPrimaryText instead of itemWhiteBackground.
        val active = mViewModel.isRewardUsable(position)
        holder.button.isEnabled = active
        val color = ContextCompat.getColor(
            holder.button.context,
            if (active) R.color.itemWhiteBackground else R.color.lightPrimaryText
        )
        holder.button.setTextColor(color)
        holder.button.text = mViewModel.getRewardButtonText(position)
        holder.expiry.text = mViewModel.getRewardDateText(position)

        // -1 means no icon. The image view is then cleared so a recycled holder shows nothing.
        if (mViewModel.getRewardIcon(position) != -1) {
            holder.giftImageView.setImageResource(mViewModel.getRewardIcon(position))
        } else {
            holder.giftImageView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_lucky_reward_reward, parent, false)
        return RewardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mViewModel.rewardCount
    }

    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.reward_item_title)
        lateinit var title: RockyTextView

        @BindView(R.id.reward_item_description)
        lateinit var description: RockyTextView

        @BindView(R.id.reward_item_button)
        lateinit var button: RockyButton

        @BindView(R.id.reward_item_expiry)
        lateinit var expiry: RockyTextView

        @BindView(R.id.reward_item_gift_image)
        lateinit var giftImageView: RockyImageView

        /**
         * The views must be bound before the listener is set, because button is a lateinit field
         * that ButterKnife.bind fills. The listener is set once per holder and reads the position
         * when the tap happens, so it stays correct after the holder is rebound to another row.
         */
        init {
            ButterKnife.bind(this, itemView)
            button.setOnClickListener {
                this.onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            val pos = adapterPosition
            mViewModel.trackRewardUsed(pos)
            mViewModel.showRewardDetail(adapterPosition)
        }
    }
}
