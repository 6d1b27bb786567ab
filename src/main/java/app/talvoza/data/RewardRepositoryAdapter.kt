/*
 * Adapts TalvoZaRepository to the redeem use case: redeeming fetches the reward with the given id
 * and hands the caller's callback straight to the repository.
 */
package app.talvoza.data

import app.api.model.BaseCallback
import com.gartavik.android.talvoza.reward.RewardEntry
import talvoza.TalvoZaRepository
import domain.RedeemUsecase

class RewardRepositoryAdapter constructor(
  mRepo: TalvoZaRepository
) : RedeemUsecase {

  private val repository: TalvoZaRepository = mRepo

  override fun redeem(mRewardId: Long, callback: BaseCallback<RewardEntry>) =
      repository.fetchReward(mRewardId, callback)
}
