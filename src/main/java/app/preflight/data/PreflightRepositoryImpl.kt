/*
 * Passes the push token to RockyPreflightService and enqueues the resulting Retrofit call with the
 * caller's callback, so the answer arrives asynchronously.
 */
package app.preflight.data

import android.content.Context
import app.api.model.BaseCallback
import app.preflight.RockyPreflightService
import com.gartavik.android.authentication.preflight.Preflight

class PreflightRepositoryImpl(private val context: Context, private val api: RockyPreflightService) : PreflightRepository {

    override fun preflight(pushToken: String?, callback: BaseCallback<Preflight>) {
        api.preflight(pushToken).enqueue(callback)
    }
}
