/*
 * Supplies promotions by passing the API service's promotions request and the caller's callback to
 * the request tag's execute. Nothing is returned, so results reach the caller only through the
 * callback.
 */
package promotion.repository

import app.api.model.ApiService
import app.api.model.BaseCallback
import com.gartavik.android.promotion.entity.Promotion
import app.promotion.domain.PromotionDataSource
import app.api.request.RequestTag

class PromotionRepository(
    private val mApi: ApiService,
    private val mTag: RequestTag
) :
    PromotionDataSource {

    override fun loadPromotions(callback: BaseCallback<List<Promotion>>) {
        mTag.execute(mApi.promotions, callback)
    }
}
