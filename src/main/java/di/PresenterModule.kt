package di

import app.api.model.ApiService
import app.talvoza.data.MissionRepositoryAdapter
import app.talvoza.data.RewardRepositoryAdapter
import domain.MissionDataSource
import domain.RedeemUsecase
import talvoza.TalvoZaRepository

/**
 * Provides the redeem presenter's use cases over one lucky-rewards repository. Every provider
 * builds a new object on each call.
 */
class PresenterModule {

    fun provideRepository(api: ApiService) = TalvoZaRepository(api)

    fun provideRedeemUsecase(repository: TalvoZaRepository): RedeemUsecase = RewardRepositoryAdapter(repository)

    fun provideMissionDataSource(repository: TalvoZaRepository): MissionDataSource = MissionRepositoryAdapter(repository)
}
