/*
 * Builds the promotion data source from the API service and a request tag. It then wraps that data
 * source in the interactor that callers use.
 */
package app.promotions.di

import app.api.model.ApiService
import app.api.request.RequestTag
import app.promotion.data.PromotionRepositoryImpl
import app.promotion.domain.PromotionDataSource
import app.promotion.domain.PromotionInteractor
import promotion.repository.PromotionRepository

class PromotionsModule {


    fun provideRepository(api: ApiService, tag: RequestTag): PromotionDataSource =
        PromotionRepository(api, tag)


    fun provideInteractor(repository: PromotionDataSource): PromotionInteractor =
        PromotionRepositoryImpl(repository)

}
