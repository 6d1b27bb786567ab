/*
 * Loads a user's missions and rewards with two parallel requests and keeps the returned counts and
 * lists, which the view reads back by row index to render icons, backgrounds, labels and date
 * texts. Each request callback marks its own flag and only the one that sees both flags set
 * updates the view, so the screen changes once per load. Dependencies are injected in the
 * constructor, so loadData must run before any index getter that uses a non-null assertion, since
 * those throw while their list is still null. User actions route to the view, the mission handler
 * or analytics.
 */
package com.gartavik.android.talvoza

import app.analytics.AnalyticsTracker
import android.content.Context
import androidx.core.content.ContextCompat
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.EntryType
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.talvoza.mission.Mission
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.reward.Reward
import com.gartavik.android.talvoza.reward.RewardEntry
import app.di.AppComponentHolder
import io.finnmobile.R
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import app.mission.LuckyRewardsView
import app.mission.MissionHandler

class LuckyRewardsPresenter(context: Context) : BasePresenter<LuckyRewardsView>(context) {
    /**
     * Server-reported totals, kept apart from list sizes, which may differ from them.
     */
    private var rewardTotal = 0
    private var missionTotal = 0
    private var rewards: List<RewardEntry>? = null
    private var missions: List<MissionEntry>? = null

    init {
        AppComponentHolder.instance!!.component!!.injectLuckyRewards(this)
    }

    @Inject lateinit var mApi: ApiService
    @Inject lateinit var mManager: MissionHandler
    @Inject lateinit var mApplication: RockyApplication

    /**
     * Captured once at construction, so a view attached to the presenter later is never seen here.
     */
    private val luckyRewardsView: LuckyRewardsView? = view

    // Missions and rewards load in parallel; whichever request finishes last updates the view.
    private val missionsLoaded = AtomicBoolean(false)
    private val rewardsLoaded = AtomicBoolean(false)

    private fun loadMissions() {
        // Non-background request; a null success body makes the non-null assertion below throw.
        executeRequest(mApi.getSubscriptionMissions(), object : BaseCallback<Mission>() {
            override fun onSuccess(entry: Mission?) {
                missionTotal = entry!!.count
                missions = entry.entries
                luckyRewardsView?.apply {
                    // Each flag is set only when a view exists. Setting our flag before reading
                    // the other means at least one of the two callbacks finds both true.
                    missionsLoaded.set(true)
                    if (rewardsLoaded.get()) {
                        setLoading(false)
                        hideLoading()
                        showLoading()
                        if (rewards == null) showError(-1, "", "") else showEmpty()
                    }
                }
            }

            override fun onError(error: ErrorResponse?) {
                luckyRewardsView?.apply {
                    missionsLoaded.set(true)
                    if (rewardsLoaded.get()) {
                        setLoading(false)
                        showDialog(error!!.code, error.error, error.errorDescription)
                        showLoading()
                        if (rewards == null) showError(-1, "", "") else showEmpty()
                    }
                }
            }
        }, false)
    }

    private fun loadRewards() {
        executeRequest(mApi.missionReward, object : BaseCallback<Reward>() {
            override fun onSuccess(entry: Reward?) {
                // Fields are stored before the view check so index getters work even without a
                // view.
                rewardTotal = entry!!.count
                rewards = entry.entries

                luckyRewardsView?.apply {
                    rewardsLoaded.set(true)
                    if (missionsLoaded.get()) {
                        setLoading(false)
                        // hasSpecialReward asserts rewards non-null, which holds here because
                        // rewards was just assigned from the response.
                        if (hasSpecialReward()) showError(-1, "", "") else showEmpty()
                        showLoading()
                        if (rewards == null) showDialog(-1, null, null) else hideLoading()
                    }
                }
            }

            override fun onError(error: ErrorResponse?) {
                luckyRewardsView?.apply {
                    rewardsLoaded.set(true)
                    if (missionsLoaded.get()) {
                        setLoading(false)
                        showError(error!!.code, error.error, error.errorDescription)
                        showLoading()
                        if (rewards == null) showDialog(-1, null, null) else hideLoading()
                    }
                }
            }
        }, false)
    }

    fun getMissionIcon(index: Int): Int {
        // A null mission, for example one past the end of the list, falls through to the default
        // gift box icon.
        return when (getMission(index)?.giftBoxType) {
            EntryType.WOOD -> R.drawable.ic_wood_giftbox
            EntryType.GOLDEN -> R.drawable.ic_golden_giftbox
            else -> R.drawable.ic_gift_giftbox
        }
    }

    /**
     * Out-of-range indexes return null: with three missions, index 3 gives null, but a negative
     * index still throws.
     */
    fun getMission(index: Int): MissionEntry? = missions?.let { if (it.size > index) it[index] else null }

    fun getMissionTotal() = missionTotal

    /**
     * A completed mission takes precedence over canComplete when choosing the background.
     */
    fun getMissionBackground(index: Int) = missions!![index].let {
        ContextCompat.getDrawable(viewContext, if (it.isCompleted) {
            R.drawable.bg_lucky_rewards_gradient
        } else if (it.canComplete) R.drawable.button_line_green else R.drawable.button_line_disabled)
    }

    fun getMissionLabel(index: Int) = missions!![index].actionText

    /**
     * Gives the list size, or 0 when missions have not loaded yet.
     */
    val missionCount get() = missions?.size?.let { if (it > 0) it else 0 } ?: 0

    /**
     * Only a null list yields the empty string; an out-of-range index on a loaded list still
     * throws.
     */
    fun getMissionTitle(index: Int) = missions?.get(index)?.description ?: ""

    fun getMissionSubtitle(index: Int) = missions?.get(index)?.title ?: ""

    fun getRewardIcon(index: Int): Int {
        return if (getReward(index)?.giftBox == EntryType.GOLDEN)
            R.drawable.ic_golden_giftbox_opened else R.drawable.ic_wood_giftbox_opened
    }

    fun getReward(index: Int): RewardEntry? = rewards?.let { if (it.size > index) it[index] else null }

    fun getRewardTotal() = rewardTotal

    /**
     * Redeemed wins over expired. A null list or bad index is logged and gives null instead of
     * crashing.
     */
    fun getRewardButtonText(index: Int) = try {
        viewContext.getString(if (rewards!![index].isRedeemed)
            R.string.lucky_rewards_redeemed else if (rewards!![index].isExpired)
            R.string.lucky_rewards_expired else R.string.lucky_rewards_redeem)
    } catch (e: Exception) {
        AnalyticsTracker.logException(e)
        null
    }

    val rewardCount get() = rewards?.size?.let { if (it > 0) it else 0 } ?: 0

    fun getRewardMissionTitle(index: Int) = rewards!![index].missionTitle

    fun getRewardDateText(index: Int): String? = try {
        val expired = rewards!![index].isExpired
        val redeemed = rewards!![index].isRedeemed
        val expiryDate = rewards!![index].expiryDate
        val redemptionDate = rewards!![index].redemptionDate

        // A redeemed reward with no redemption date falls back to the expiry branch: redeemed,
        // redemptionDate null, expiryDate set and not expired shows the expiry text. With no
        // usable date, null is returned.
        if (redeemed && redemptionDate != null) String.format(
                viewContext.getString(R.string.lucky_rewards_redeem_date),
                DateNumberFormatHelper.formatBuddhistDateFull(redemptionDate))
        else if (expiryDate != null) if (!expired) String.format(
                viewContext.getString(R.string.lucky_rewards_expiry_date),
                DateNumberFormatHelper.formatBuddhistDateFull(expiryDate)) else String.format(
                viewContext.getString(R.string.lucky_rewards_expired_date),
                DateNumberFormatHelper.formatBuddhistDateFull(expiryDate))
        else null
    } catch (e: Exception) {
        AnalyticsTracker.logException(e)
        null
    }

    fun getRewardTitle(index: Int) = rewards!![index].title

    /**
     * True if any reward has the special gift box; throws when rewards is null.
     */
    fun hasSpecialReward() = rewards!!.any { it.giftBox == EntryType.SPECIAL }

    /**
     * A mission is ready when it is either completed or completable.
     */
    fun isMissionReady(index: Int) = missions!![index].isCompleted || missions!![index].canComplete

    /**
     * Usable only when neither redeemed nor expired.
     */
    fun isRewardUsable(index: Int) = !rewards!![index].isRedeemed && !rewards!![index].isExpired

    fun loadData() {
        luckyRewardsView?.setLoading(true)
        // Both flags are reset before either request starts, so a reload waits again for both
        // responses.
        missionsLoaded.set(false)
        rewardsLoaded.set(false)
        loadMissions()
        loadRewards()
    }

    fun startMission(index: Int) {
        try {
            // Completed missions open their detail in the view; others go to the mission handler.
            // Failures are logged and swallowed.
            if (missions!![index].isCompleted) luckyRewardsView?.showMissionDetail(missions!![index])
            else mManager.openMission(viewContext, missions!![index])
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun showRewardDetail(index: Int) {
        if (luckyRewardsView != null) rewards?.apply {
            // An index past the end is ignored without showing anything.
            if (size > index) luckyRewardsView.showReward(this[index])
        }
    }

    fun showHelp() {
        luckyRewardsView?.showRetry()
    }

    fun trackMissionStart(index: Int) = missions!![index].let {
        // The event action depends on completion: completed missions log the reward box step,
        // others log a mission start. The mission title is the label in both cases.
        if (it.isCompleted) AnalyticsTracker.logEvent("lucky_reward",
                "open_reward_box_step_1", it.title)
        else AnalyticsTracker.logEvent("lucky_reward", "start_mission", it.title)
    }

    fun trackMissionsView() { AnalyticsTracker.logClickEvent("lucky_reward", "missions") }

    fun trackTutorialStart() { AnalyticsTracker.logClickEvent("lucky_reward", "start_tutorial") }

    fun trackRewardUsed(index: Int) = AnalyticsTracker.logEvent("lucky_reward",
            "use_reward_after_keep", rewards!![index].title)

    /**
     * Only success is handled here, marking the email as verified on the application; errors fall
     * to BaseCallback's default handling.
     */
    fun refreshBalance() = executeRequest(mApi.readSubscriptionMissions(), object : BaseCallback<Void>() {
        override fun onSuccess(entry: Void?) { mApplication.setEmailVerified(true) }
    }, false)
}
