/*
 * Holds the state of one gift-box redemption for a RedeemView: the mission whose box is opened,
 * the rewards it yields and the reward currently selected. Dependencies are injected in init
 * through a newly built AppComponent, so AppComponentHolder.instance must be set before
 * construction. The expected order is setSelectedMission, then openGiftBox, whose success stores
 * the mission's rewards and selects the first one, then redeemReward on that selection. Results
 * return through view callbacks. The getters turn missing data into null, while the tracking
 * methods require a selection.
 */
package com.gartavik.android.talvoza.redeem

import app.analytics.AnalyticsTracker
import android.content.Context
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.EntryType
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.reward.RewardEntry
import app.di.AppComponentHolder
import di.AppComponent
import di.PresenterModule
import domain.MissionDataSource
import domain.RedeemUsecase
import domain.RedeemView
import io.finnmobile.R
import javax.inject.Inject

class RedeemLuckyRewardsPresenter(context: Context) : BasePresenter<RedeemView>(context) {

  @Inject lateinit var mRedeemUsecase: RedeemUsecase
  @Inject lateinit var mOpenGiftUsecase: MissionDataSource

  private var selectedReward: RewardEntry? = null
  private var selectedMission: MissionEntry? = null
  private var rewards: List<RewardEntry>? = null

  init {
    AppComponent.builder()
        .component(AppComponentHolder.instance!!.component)
        .presenterModule(PresenterModule())
        .build()
        .inject(this)
  }

  /**
   * Selects the first reward by default; a null or empty list keeps the previous selection.
   */
  private fun setRewards(rewards: List<RewardEntry>?) {
    this.rewards = rewards
    if (rewards != null && !rewards.isEmpty()) {
      selectedReward = this.rewards!![0]
    }
  }

  fun setSelectedMission(mission: MissionEntry?) {
    selectedMission = mission
  }

  fun setSelectedReward(reward: RewardEntry?) {
    selectedReward = reward
  }

  /**
   * With no selected reward, the !! throws inside the try; the exception is logged and null is
   * returned. getRewardName works the same way with message.
   */
  fun getRewardTitle(): String? {
    return try {
      selectedReward!!.description
    } catch (e: Exception) {
      // trap the exception
      AnalyticsTracker.logException(e)
      null
    }

  }

  /**
   * The explicit null check returns null for a missing reward without logging anything.
   */
  fun getRewardImageUrl(): String? {
    return try {
      if (selectedReward != null) selectedReward!!.imageUrl else null
    } catch (e: Exception) {
      // trap the exception
      AnalyticsTracker.logException(e)
      null
    }

  }

  /**
   * Without a selected mission, no request is made and the view gets no callback.
   */
  fun openGiftBox() {
    if (selectedMission == null) return

    mOpenGiftUsecase.openGift(selectedMission!!.id, object : BaseCallback<MissionEntry>() {
      override fun onError(response: ErrorResponse?) {
        view.onOpenGiftError(response!!.code, response.error, response.errorDescription)
      }

      override fun onSuccess(entry: MissionEntry?) {
        // The rewards are stored before onRewardOpened, so the view's later calls to
        // getRewardImageUrl see the first reward.
        setRewards(entry!!.rewards)
        view.onRewardOpened()
      }
    })
  }

  /**
   * If no reward is selected, the !! throws before any request; the exception is logged and the
   * view gets no callback.
   */
  fun redeemReward() {
    try {
      mRedeemUsecase.redeem(selectedReward!!.id, object : BaseCallback<RewardEntry>() {
        override fun onError(response: ErrorResponse?) {
          view.onRedeemError(response!!.code, response.error, response.errorDescription)
        }

        override fun onSuccess(entry: RewardEntry?) {
          // The returned entry replaces the selection, so getRewardName afterwards reads the
          // redeemed reward.
          selectedReward = entry!!
          view.onRedeemSuccess()
        }
      })
    } catch (e: Exception) {
      // trap the exception
      AnalyticsTracker.logException(e)
    }

  }

  /**
   * Requires a selected reward; the !! throws otherwise, because this method has no try.
   */
  fun trackKeepReward() {
    // log an keep reward event
    AnalyticsTracker.instance
        .logEvent("lucky_reward",
            "keep_reward",
            selectedReward!!.title)
  }

  /**
   * Requires a selected mission and logs its title.
   */
  fun trackOpenBoxStep2() {
    // log to box step 2
    AnalyticsTracker.instance
        .logEvent("lucky_reward",
            "open_reward_box_step_2",
            selectedMission!!.title)
  }

  fun trackUseRewardAfterOpen() {
    AnalyticsTracker.instance
        .logEvent("lucky_reward",
            "use_reward_after_open_box",
            selectedReward!!.title)
  }

  fun trackUseRewardComplete() {
    AnalyticsTracker.instance
        .logEvent("lucky_reward",
            "use_reward_complete",
            selectedReward!!.title)
  }

  /**
   * Maps the box type to a label string resource; no mission, or any other type, gives null.
   */
  fun getGiftBoxLabel():Int? {
    val type = selectedMission?.giftBoxType
    return when(type) {
      EntryType.GREEN -> R.string.label_green
      EntryType.SILVER -> R.string.label_silver
      EntryType.GOLD -> R.string.label_gold
      else -> null
    }
  }

  /**
   * Same mapping as getGiftBoxLabel, but to a raw animation resource.
   */
  fun getGiftBoxAnimation():Int? {
    val type = selectedMission?.giftBoxType
    return when(type) {
      EntryType.GREEN -> R.raw.anim_greenbox
      EntryType.SILVER -> R.raw.anim_silverbox
      EntryType.GOLD -> R.raw.anim_goldenbox
      else -> null
    }
  }

  fun getRewardName():String? {
    return try {
      selectedReward!!.message
    } catch (e:Exception) {
      AnalyticsTracker.logException(e)
      null
    }
  }
}
