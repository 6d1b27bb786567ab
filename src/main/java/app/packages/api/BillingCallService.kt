package app.packages.api

import app.api.model.ErrorResponse
import app.repository.ApiRepository
import retrofit2.Call

/**
 * Service class that passes requests on to the [ApiRepository]
 */
class BillingCallService(private val repository: ApiRepository) {

    /**
     * The returned Call lets the caller cancel the request. Success carries no response body.
     */
    fun enqueueRequest(onSuccess: (Void?) -> Unit,
                       onFail: (ErrorResponse) -> Unit): Call<Void?> {

        return repository.enqueueRequest(onSuccess, onFail)
    }

}
