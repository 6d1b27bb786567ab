/*
 * Implements the promotion interactor by passing each fetch request and its callback straight to
 * the data source's loadPromotions.
 */
package app.promotion.data

import app.api.model.BaseCallback
import app.promotion.domain.PromotionDataSource
import app.promotion.domain.PromotionInteractor
import com.gartavik.android.promotion.entity.Promotion

class PromotionRepositoryImpl(private val repository: PromotionDataSource) : PromotionInteractor {
    override fun fetchPromotions(callback: BaseCallback<List<Promotion>>) {
        // Nothing is cached or transformed here, so the callback receives exactly what the data
        // source delivers.
        repository.loadPromotions(callback)
    }
}
