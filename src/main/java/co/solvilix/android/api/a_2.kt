/*
 * Runs typed HTTP requests off the calling thread. The method c queues each request on one
 * background thread, so requests run one at a time in submission order. There, e_2 gets a Handler
 * from the caller's thread, the shared client, the request and the listener. The client is built
 * once in init, with TLS 1.2 and a 60-second read timeout.
 */
package co.solvilix.android.api

import android.os.Build
import android.os.Handler
import co.solvilix.android.models.Model
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

class a_2(publicKey: String) {
    private val b: Executor
    private var a: OkHttpClient
    fun <T : Model> c(request: g_2<T>, listener: i_2<T>) {
        // This Handler is made on the calling thread and binds to that thread's Looper, so calling
        // c from a thread without a Looper fails.
        val callback: Handler = Handler()
        b.execute { e_2(callback, a, request, listener).d() }
    }

    private fun b(config: b_2): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val spec: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build()

        // Below API 21, TLS 1.2 is set up through a custom socket factory
        // and trust manager.
        if (Build.VERSION.SDK_INT < 21) {
            val trustManager: X509TrustManager = k_2.a()
            val factory: SSLSocketFactory = k_2.a_2()
            builder.sslSocketFactory(factory, trustManager)
        }
        // There is only one connection spec and it is not cleartext, so OkHttp refuses plain HTTP
        // URLs with this client.
        return builder.addInterceptor(c_2(config))
                .connectionSpecs(listOf(spec))
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
    }

    init {
        b = Executors.newSingleThreadExecutor()
        a = b(b_2(publicKey = publicKey))
    }
}
