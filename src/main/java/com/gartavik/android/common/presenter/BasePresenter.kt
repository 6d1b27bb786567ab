/*
 * Base presenter that runs Retrofit calls for a view, turns its loading indicator on and off
 * around each call, and keeps the calls so cancelAllRequests can stop them. executeRequest checks
 * the INTERNET permission, shows loading, records the call in requests, and enqueues it with a
 * wrapper that hides loading before forwarding to the caller's callback. enqueueWithEtag is a
 * separate path: on a 200 response it stores the body and its etag header in AppPreferences, then
 * passes the response on.
 */
package com.gartavik.android.common.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsTracker
import io.finnmobile.R
import java.math.BigDecimal
import java.math.MathContext
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import okhttp3.ResponseBody
import app.ui.support.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import presenter.BaseLoadingView

open class BasePresenter<V : BaseLoadingView> : LifecycleObserver {

    protected val context: Context
    protected val view: V
    protected val viewContext: Context
        get() = context
    protected val attachedView: V
        get() = view
    protected val requests: HashMap<String, Call<*>> by lazy { HashMap<String, Call<*>>() }

    /**
     * The fragment itself must implement the view type V.
     */
    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment as V)

    /**
     * When no listener is passed, the context itself must implement V.
     */
    constructor(viewContext: Context, listener: V = viewContext as V) {
        context = viewContext
        view = listener
    }

    /**
     * A null or empty body stores nothing. Any exception here, including one from a null etag, is
     * logged and not thrown.
     */
    private fun cacheResponse(etag: String?, responseBody: ResponseBody?) {
        try {
            val responseBodyString = responseBody?.string()
            if (TextUtils.isEmpty(responseBodyString)) return
            val preferences = AppPreferences.getInstance()
            preferences.setInternationalServiceEtag(etag!!)
            preferences.setInternationalService(responseBodyString)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> executeRequest(request: Call<*>?, callback: BaseCallback<T>, showLoading: Boolean = true) {
        // Records whether this call turned loading on, so the catch block only turns it off when
        // it was shown.
        var loadingOn = false
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                val message = context.resources.getString(R.string.error_no_internet_permission)
                // Reported through the caller's onError with code -1. The request is neither
                // recorded nor sent.
                callback.onError(ErrorResponse(-1, message))
            } else {
                if (showLoading) {
                    view.setLoading(showLoading)
                    loadingOn = true
                }
                // Keyed by call class name and call identity, so each request has its own entry.
                requests[request!!::class.java.name + "@" + System.identityHashCode(request)] = request
                // Hides the loading indicator before passing the result on
                (request as Call<T>).enqueue(object : BaseCallback<T>() {
                    override fun onError(error: ErrorResponse?) {
                        if (showLoading) view.setLoading(false)
                        callback.onError(error)
                    }

                    override fun onSuccess(any: T?) {
                        if (showLoading) view.setLoading(false)
                        callback.onSuccess(any)
                    }
                })
            }
        } catch (ex: Exception) {
            if (loadingOn) view.setLoading(false)
            AnalyticsTracker.logException(ex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun addRequestToQueue(request: Call<*>, callback: BaseCallback<*>, showLoading: Boolean = true) {
        // Casts both sides to Any? so callers that hold wildcard types can reuse executeRequest.
        executeRequest(request as Call<Any?>, callback as BaseCallback<Any?>, showLoading)
    }

    /**
     * Cancel all executed request
     *
     */
    fun cancelAllRequests() {
        // Cancels every recorded call that is not already cancelled, then forgets all of them.
        requests
            .filterValues { !it.isCanceled }
            .forEach { it.value.cancel() }
        requests.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun destroy() {}


    /**
     * MathContext(0) means unlimited precision. Going through toString keeps the short decimal
     * form of the double, so 0.1 becomes exactly 0.1 and not its long binary expansion.
     */
    fun toBigDecimal(value: Double): BigDecimal {
        return BigDecimal(value.toString(), MathContext(0))
    }

    fun enqueueWithEtag(call: Call<ResponseBody?>?, responseCallback: Callback<ResponseBody?>?) {
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                responseCallback?.onFailure(call, t)
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // OkHttp header lookup ignores case, so an "ETag" header also matches.
                val eTag = response.headers()["etag"]
                // Only a 200 response is cached. Other codes, such as 304, go to the callback
                // untouched.
                if (response.code() == 200) cacheResponse(eTag, response.body())
                responseCallback?.onResponse(call, response)
            }
        })
    }

    companion object

}
