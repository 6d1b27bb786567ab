/*
 * Screen contract for mission and reward display: loading toggles, a mission's detail, an earned
 * reward, and error, dialog, empty and retry states.
 */
package app.mission

import app.presenter.view.LoadingView
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.reward.RewardEntry

interface LuckyRewardsView : LoadingView {
    fun showLoading()

    fun showMissionDetail(missionDetail: MissionEntry)

    fun showError(statusCode: Int, error: String, message: String)

    /**
     * Unlike showError, the title and message here may be null.
     */
    fun showDialog(statusCode: Int, title: String?, message: String?)

    fun showReward(reward: RewardEntry)

    fun hideLoading()

    fun showEmpty()

    fun showRetry()
}
