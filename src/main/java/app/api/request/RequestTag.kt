package app.api.request

import app.api.model.BaseCallback
import retrofit2.Call

/**
 * Sends calls on behalf of one screen, so that they can be cancelled together.
 */
interface RequestTag {
    fun <T> enqueue(call: Call<T>, callback: BaseCallback<T?>)

    fun <T> execute(call: Call<T>, callback: BaseCallback<T?>) = enqueue(call, callback)
}
