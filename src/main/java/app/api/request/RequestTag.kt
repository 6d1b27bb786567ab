package app.api.request

import app.api.model.BaseCallback
import retrofit2.Call

/**
 * Sends calls on behalf of one screen, so that they can be cancelled together.
 */
interface RequestTag {
    fun <T> enqueue(call: Call<T>, callback: BaseCallback<T?>)

    /** Sends any call of the API (whose answers the service declares nullable) with its callback. */
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(call: Call<*>?, callback: BaseCallback<T>) = enqueue(call as Call<T>, callback as BaseCallback<T?>)
}
