package talvoza

import app.api.model.ApiService
import app.api.model.BaseCallback
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.reward.RewardEntry
import retrofit2.Call

/**
 * The lucky-rewards requests behind the redeem screen, sent straight through the API service.
 */
@Suppress("UNCHECKED_CAST")
class TalvoZaRepository(private val api: ApiService) {

    /** Opens the mission's gift box (PATCH subscription_missions/{id}/open). */
    fun fetchMission(missionId: Long, callback: BaseCallback<MissionEntry>) {
        (api.openSubscriptionMission(missionId) as Call<MissionEntry>).enqueue(callback)
    }

    /** Redeems the reward (PATCH subscription_rewards/{id}/redeem). */
    fun fetchReward(rewardId: Long, callback: BaseCallback<RewardEntry>) {
        (api.redeemSubscriptionReward(rewardId) as Call<RewardEntry>).enqueue(callback)
    }
}
