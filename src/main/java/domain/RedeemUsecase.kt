package domain

import app.api.model.BaseCallback
import com.gartavik.android.talvoza.reward.RewardEntry

/**
 * Redeems one reward; the reply is the reward as redeemed.
 */
interface RedeemUsecase {
    fun redeem(rewardId: Long, callback: BaseCallback<RewardEntry>)
}
