package domain

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.request.RequestTag
import com.gartavik.android.topping.entity.BuyDataTopping

/**
 * Buys one top-up; with shouldIncreaseBillingLimit the server may raise the billing limit to pay
 * for it.
 */
class BuyToppingRequest(private val api: ApiService, private val tag: RequestTag) {

    fun buy(id: String, shouldIncreaseBillingLimit: Boolean, callback: BaseCallback<BuyDataTopping?>) {
        tag.enqueue(api.buyWifiTopping(id, shouldIncreaseBillingLimit)!!, callback)
    }
}
