/*
 * Adds JSON content headers, the app's version code as X-App-ID, and the stored access token as
 * Authorization to every request that passes through this OkHttp interceptor. The token is read
 * from AppPreferences on each request, so a token saved or cleared after sign-in takes effect on
 * the next call without rebuilding the client.
 */
package app.api.model

import android.util.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.AccessTokenCrate
import app.ui.support.AppPreferences
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class HeaderInterceptor(mApplication: RockyApplication) : Interceptor {
    private val application: RockyApplication

    init {
        application = mApplication
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken: AccessTokenCrate? = AppPreferences.getInstance().getAccessToken()
        var authorization: String = ""
        if (accessToken != null) {
            // Formed as the token type, a space, then the token: type Bearer with token abc gives
            // "Bearer abc". With no stored token the header is sent empty.
            authorization =
                accessToken.getTokenType() + " " + accessToken.getAccessToken()
        }

        val appId: String = application.getVersionCode().toString()
        // header() replaces any value of the same name already on the request, so these four
        // values win over anything set earlier.
        var request: Request.Builder =
            chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("X-App-ID", appId)
                .header("Authorization", authorization)

        Log.d("X-App-ID", appId)

        // The built request goes through New Relic's OkHttp instrumentation before the chain
        // continues.
        return chain.proceed(OkHttp3Instrumentation.build(request))
    }
}
