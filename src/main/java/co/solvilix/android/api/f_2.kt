/*
 * This extension creates an OkHttp call through New Relic's OkHttp3 instrumentation. It wraps that
 * call, together with the expected class, in a j_2.
 */
@file:JvmName("f_2")

package co.solvilix.android.api

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.OkHttpClient
import okhttp3.Request

fun OkHttpClient.newTypedCall(okRequest: Request, clazz: Class<*>): j_2 {
    val call = if(this is OkHttpClient) {
        OkHttp3Instrumentation.newCall(this, okRequest)
    } else {
        this.newCall(okRequest)
    }
    return j_2(call, clazz)
}
