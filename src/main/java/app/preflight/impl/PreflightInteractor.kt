/*
 * Adapts the callback-based PreflightRepository to the lambda-based PreflightUsecase. execute
 * wraps its two lambdas in an anonymous BaseCallback and hands that to the repository, so each
 * answer is routed to the matching lambda.
 */
package app.preflight.impl

import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.preflight.data.PreflightRepository
import app.preflight.data.PreflightUsecase
import com.gartavik.android.authentication.preflight.Preflight

class PreflightInteractor(private val repository: PreflightRepository) : PreflightUsecase {

    override fun execute(pushToken: String?, onSuccess: (Preflight?) -> Unit, onError: (ErrorResponse?) -> Unit) {
        repository.preflight(pushToken, object : BaseCallback<Preflight>() {
            override fun onSuccess(body: Preflight?) = onSuccess(body)

            override fun onError(errorResponse: ErrorResponse?) = onError(errorResponse)
        })
    }
}
