/*
 * Enqueues the top-up list call through the call tag, and the callback receives the result.
 */
package domain

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.request.RequestTag
import com.gartavik.android.topping.entity.DataTopping

/**
 * Loads the top-ups the subscriber can buy.
 */
class DataToppingRequest(private val api: ApiService, private val tag: RequestTag) {

    fun load(callback: BaseCallback<DataTopping?>) {
        // Throws NullPointerException if the service returns no call.
        tag.enqueue(api.wifiTopping!!, callback)
    }
}
