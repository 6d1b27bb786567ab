package app.promotion.domain

import app.api.model.BaseCallback
import com.gartavik.android.promotion.entity.Promotion

/**
 * The promotions use case that PromotionsPresenter runs.
 */
interface PromotionInteractor {

    fun fetchPromotions(callback: BaseCallback<List<Promotion>>)
}
