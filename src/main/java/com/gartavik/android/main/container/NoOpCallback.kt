/*
 * A callback that ignores both success and error, for requests whose result is not needed.
 */
package com.gartavik.android.main.container

import app.api.model.BaseCallback
import app.api.model.ErrorResponse

class NoOpCallback : BaseCallback<Void>() {

    override fun onError(errorResponse: ErrorResponse?) {
    }

    override fun onSuccess(data: Void?) {
    }
}
