/*
 * Turns Retrofit results into onSuccess and onError calls, logging problems to AnalyticsTracker on
 * the way. Transport failures arrive in onFailure and HTTP replies in onResponse, and both make
 * sure AppSession is started. Non-2xx replies have their JSON error body parsed into
 * ErrorResponse, with the HTTP status filled in. Subclasses must implement onSuccess and may
 * override onError.
 */
package app.api.model

import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.session.AppSession
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.gartavik.android.common.exception.NetworkErrorException
import com.gartavik.android.common.exception.ResponseErrorException
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
abstract class BaseCallback<T> : Callback<T> {
    private fun getRequestUrl(call: Call<T>): String? {
        val request: Request? = call.request()
        if (request != null) {
            return request!!.url().toString()
        }
        return null
    }

    /**
     * A cancelled call is neither logged nor reported, so onError never runs for it. Other
     * failures reach onError with code -1 and the throwable's message, or an empty string when it
     * has none.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        if (!call.isCanceled()) {
            val path: String? = getRequestUrl(call)
            if (path != null && path!!.length > 0) {
                AnalyticsTracker.logException(NetworkErrorException(path, t))
            } else {
                AnalyticsTracker.logException(Exception(t))
            }
            val errorMessage: String = t.message ?: ""
            onError(ErrorResponse(-1, errorMessage))
        }

        // Runs for cancelled calls too, and only after onError has returned.
        val appSession: AppSession = AppSession
        if (!appSession.getState().isStarted()) {
            appSession.start()
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {

        // Started before dispatch, so onSuccess and onError both see a started session.
        val appSession: AppSession = AppSession
        if (!appSession.getState().isStarted()) {
            appSession.start()
        }
        // isSuccessful means a 2xx status; the body may still be null, as with Call<Void> or a
        // reply without content.
        if (response.isSuccessful()) {
            onSuccess(response.body())
        } else {
            val path: String? = getRequestUrl(call)
            if (path != null && path!!.length > 0) {
                AnalyticsTracker.logException(NetworkErrorException(path))
            }
            var errorResponse: ErrorResponse? = null
            try {
                val rb: ResponseBody? = response.errorBody()
                if (rb != null) {
                    // string() consumes the error body, so it is read only once. The trim drops
                    // leading and trailing characters up to and including space.
                    var responseString: String = rb!!.string()
                    responseString = responseString.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(responseString)) {
                        // A body that is the JSON literal null makes fromJson return null and the
                        // !! throw, and malformed JSON throws as well; either way the catch logs
                        // it and the fallback below applies. The HTTP status replaces any parsed
                        // code, so a 422 reply yields code 422.
                        errorResponse = GsonInstrumentation.fromJson(Gson(), responseString, ErrorResponse::class.java)
                        errorResponse!!.code = response.code()
                        AnalyticsTracker.logException(
                            ResponseErrorException(
                                "Error code: " +
                                    errorResponse!!.code +
                                    " " +
                                    "URL: " +
                                    path +
                                    "messages: " +
                                    errorResponse!!.errorDescription
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            }

            // Covers a missing, blank or unparseable body: an empty 500 reply, for example, gives
            // ErrorResponse(500) with "error" in both text fields.
            if (errorResponse == null) {
                errorResponse = ErrorResponse(response.code())
            }

            onError(errorResponse)
        }
    }

    abstract fun onSuccess(body: T?)

    /**
     * Empty by default, so a subclass that does not override it drops every error silently.
     */
    open fun onError(errorResponse: ErrorResponse?) {
    }
}
