/*
 * Runs a Retrofit call asynchronously and routes each outcome to one of two callbacks. A
 * successful reply passes its body to `successHandler`. A non-success reply is decoded by
 * `parseError`, logged to analytics under the request path, then passed to `failureHandler`. A
 * transport failure passes `defaultError` to `failureHandler`.
 */
package app.ui.support

import app.analytics.AnalyticsTracker
import app.api.model.ErrorResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.enqueueSafely(
        successHandler: (response: T) -> Unit,
        failureHandler: (error: ErrorResponse) -> Unit
): Call<T> {
    this.enqueue(object : Callback<T> {

        override fun onResponse(call: Call<T>?, response: Response<T>?) {
            // A null response invokes neither handler.
            response?.run {
                if (isSuccessful)
                    successHandler(response.body() as T)
                else {
                    val errorBody = response.parseError()

                    // Prefer the encoded path, fall back to the full URL
                    val path = call?.request()?.url()?.encodedPath() ?: call?.request()?.url()?.toString()
                    AnalyticsTracker.logCustomAttribute("${path}", "Error Code", "Error Code ${errorBody.code}")

                    failureHandler(errorBody)
                }
            }
        }

        override fun onFailure(call: Call<T>?, t: Throwable) {
            // Only `Exception` subclasses are reported to analytics, but any `Throwable` still
            // reaches the handler check below.
            if (t is Exception) {
                AnalyticsTracker.logException(t)
            }

            // A cancelled call gets no callback at all. A null call counts as not cancelled, so
            // the handler still runs.
            if (call?.isCanceled != true) {
                failureHandler(defaultError())
            }
        }
    })

    // Returning the same call lets the caller cancel it later, which suppresses the failure
    // callback.
    return this
}

fun defaultError() : ErrorResponse {
    return ErrorResponse(-1, "")
}

fun <T> Response<T>.parseError(): ErrorResponse {
    try {
        val errorMessage = errorBody()?.string()
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            val errorBody = Gson().fromJson<ErrorResponse>(errorMessage, ErrorResponse::class.java)
            // The HTTP status replaces any code from the JSON, so a 404 reply carries code 404.
            errorBody.code = code()
            return errorBody
        }
    }
    catch (ex: Exception) {
        AnalyticsTracker.logException(ex)
    }

    // Reached for an empty or absent error body and for any read or parse exception.
    return defaultError()
}
