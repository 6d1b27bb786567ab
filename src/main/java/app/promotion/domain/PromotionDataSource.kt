package app.promotion.domain

import app.api.model.BaseCallback
import com.gartavik.android.promotion.entity.Promotion

/**
 * Where the promotions come from (the API through PromotionRepository).
 */
interface PromotionDataSource {

    fun loadPromotions(callback: BaseCallback<List<Promotion>>)
}
