/*
 * Passes every request down the OkHttp chain unchanged and returns the downstream response as it
 * is.
 */
package app.net.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

@Suppress("UNUSED_PARAMETER")
class PassthroughInterceptor(
    context: Context,
    trustedRootCerts: Any? = null,
    trustedCdratorSource: Any? = null,
    cdratorPublicKey: Any? = null,
    serverPublicKey: Any? = null
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
