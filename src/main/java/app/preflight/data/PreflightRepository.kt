/*
 * Asks for the preflight check, with an optional push token, and answers through the callback.
 */
package app.preflight.data

import app.api.model.BaseCallback
import com.gartavik.android.authentication.preflight.Preflight

interface PreflightRepository {
    fun preflight(pushToken: String?, callback: BaseCallback<Preflight>)
}
