/*
 * Shows one row per mission plus one trailing tutorial row, taking every row's text, colours, icon
 * and state from the LuckyRewardsPresenter by position at bind time, so the adapter keeps no list
 * of its own. getItemCount caches the row count, and getItemViewType uses it to treat the last
 * position as the tutorial. Taps on a mission button go back to the presenter with the holder's
 * current adapter position, while the tutorial button asks it to show help.
 */
package com.gartavik.android.talvoza.mission

import android.graphics.Color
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

class MissionAdapter constructor(private val presenter: LuckyRewardsPresenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays 0 until getItemCount first runs; until then getItemViewType compares against -1 and
     * reports NORMAL_TYPE for every position.
     */
    private var lastItemCount: Int = 0

    override fun getItemCount(): Int {
        // Example: 3 missions give 4 rows, positions 0 to 2 for missions and 3 for the tutorial.
        lastItemCount = presenter.missionCount + 1
        return lastItemCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == lastItemCount - 1) TUTORIAL_TYPE else NORMAL_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tutorial holders need no binding; their button action is set once in their init block.
        when (holder) {
            is MissionViewHolder -> {
                holder.apply {
                    title.text = presenter.getMissionSubtitle(position)
                    description.text = presenter.getMissionTitle(position)
                    button.setBackgroundDrawable(presenter.getMissionBackground(position))
                    button.text = presenter.getMissionLabel(position)
                    // The button is clickable and drawn with white text only when the mission is
                    // ready; otherwise it is disabled and uses the lightPrimaryText colour.
                    button.isEnabled = presenter.isMissionReady(position)
                    button.setTextColor(
                        when (presenter.isMissionReady(position)) {
                            true -> Color.WHITE
                            false -> ContextCompat.getColor(
                                button.context,
                                R.color.lightPrimaryText
                            )
                        }
                    )

                    // -1 marks a mission without an icon, and the image view is then cleared.
                    if (presenter.getMissionIcon(position) != -1)
                        giftBoxImageView.setImageResource(presenter.getMissionIcon(position))
                    else
                        giftBoxImageView.setImageDrawable(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than NORMAL_TYPE, which here means TUTORIAL_TYPE, inflates the tutorial
        // layout.
        return if (viewType == NORMAL_TYPE) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lucky_reward_mission, parent, false)

            MissionViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mission_tutorial, parent, false)

            TutorialMissionViewHolder(v)
        }
    }

    companion object {
        private const val NORMAL_TYPE = 0
        /**
         * Only needs to differ from NORMAL_TYPE.
         */
        private const val TUTORIAL_TYPE = -1
    }

    /**
     * Inner, so the click handler can reach the enclosing adapter's presenter; ButterKnife.bind
     * must run before the listener is attached because button is lateinit until then.
     */
    inner class MissionViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
        //region binding
        @BindView(R.id.mission_item_title)
        lateinit var title: RockyTextView

        @BindView(R.id.mission_item_description)
        lateinit var description: RockyTextView

        @BindView(R.id.mission_item_button)
        lateinit var button: RockyButton

        @BindView(R.id.mission_item_gift_image)
        lateinit var giftBoxImageView: RockyImageView
        //endregion

        init {
            ButterKnife.bind(this, v)
            button.setOnClickListener { onItemClicked(this@MissionViewHolder, this@MissionAdapter, it) }
        }

        private fun onItemClicked(holder: MissionViewHolder, adapter: MissionAdapter, view: View) {
            // Read at click time so it reflects moves since binding; RecyclerView reports
            // NO_POSITION (-1) when the item has been removed or updates are pending.
            val position = holder.adapterPosition

            // Tracking uses the position read above, while startMission reads adapterPosition
            // again.
            adapter.presenter.trackMissionStart(position)
            adapter.presenter.startMission(holder.adapterPosition)
        }
    }

    inner class TutorialMissionViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.mission_tutorial_button)
        lateinit var button: RockyButton

        init {
            ButterKnife.bind(this, itemView)
            button.setOnClickListener { onButtonClicked(this@MissionAdapter, it) }
        }

        private fun onButtonClicked(adapter: MissionAdapter, view: View) {
            // Tracking is recorded before the help screen is shown.
            adapter.presenter.trackTutorialStart()
            adapter.presenter.showHelp()
        }
    }
}
