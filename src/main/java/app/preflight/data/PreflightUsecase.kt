package app.preflight.data

import app.api.model.ErrorResponse
import com.gartavik.android.authentication.preflight.Preflight

/**
 * Runs the preflight check; exactly one of the two callbacks is called, on the main thread.
 */
interface PreflightUsecase {
    fun execute(pushToken: String?, onSuccess: (Preflight?) -> Unit, onError: (ErrorResponse?) -> Unit)
}
