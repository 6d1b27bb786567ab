package app.preflight

import com.gartavik.android.authentication.preflight.Preflight
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The preflight call made before sign-in: it tells whether the app may go on and hands an unlock
 * token that later payments reference. The push token is sent when there is one.
 */
interface RockyPreflightService {
    @GET("preflight")
    fun preflight(@Query("push_token") pushToken: String?): Call<Preflight>
}
