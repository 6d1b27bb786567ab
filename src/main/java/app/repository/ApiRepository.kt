package app.repository

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.packages.entity.Package
import retrofit2.Call

/**
 * Sends the package requests of the package screens to the [ApiService].
 */
class ApiRepository(private val api: ApiService) {

    /**
     * Loads the subscriber's current package; the result arrives through the callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadPackages(callback: BaseCallback<Package>) {
        (api.getCurrentPackage() as Call<Package>).enqueue(callback)
    }

    /**
     * Cancels the pending package change. The returned Call lets the caller cancel the request.
     */
    @Suppress("UNCHECKED_CAST")
    fun enqueueRequest(onSuccess: (Void?) -> Unit, onFail: (ErrorResponse) -> Unit): Call<Void?> {
        val call = api.cancelChangedPackage() as Call<Void?>
        val success = onSuccess
        val fail = onFail
        call.enqueue(object : BaseCallback<Void?>() {
            override fun onSuccess(body: Void?) {
                success(body)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                fail(errorResponse!!)
            }
        })
        return call
    }
}
