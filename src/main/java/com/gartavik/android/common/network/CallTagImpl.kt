/*
 * Tracks the Retrofit calls enqueued through it and cancels them when the observed lifecycle is
 * destroyed. enqueue registers the call, tells AppSession a request started, then hands the
 * callback to Retrofit.
 */
package com.gartavik.android.common.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.model.BaseCallback
import retrofit2.Call
import app.api.request.RequestTag
import app.session.AppSession

class CallTagImpl : RequestTag, LifecycleObserver {

    /**
     * Keyed by call class name plus a per-call sequence number, so every registered call is kept
     * for cancelAll.
     */
    private val calls: HashMap<String, Call<*>> = HashMap()

    private var nextCallId = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelAll() {
        // Cancels each stored call and then empties the map, so a second call to cancelAll does
        // nothing.
        for ((_, call) in calls) {
            cancelCall(call)
        }
        calls.clear()
    }

    override fun <T> enqueue(call: Call<T>, callback: BaseCallback<T?>) {
        registerCall(call)
        AppSession.instance.onRequestStarted()
        call.enqueue(callback)
    }

    /**
     * Only calls that were already executed and not yet cancelled get cancel(). Any other call is
     * left alone.
     */
    fun <T> cancelCall(call: Call<T>) = if (!call.isCanceled && call.isExecuted) call.cancel() else Unit

    fun <T> registerCall(call: Call<T>) {
        // Example: with nextCallId at 2, the key ends in "#2" and the counter moves to 3, so two
        // calls of the same class get separate entries.
        val key = "${call::class.java.name}#${nextCallId++}"
        calls[key] = call
    }

}
