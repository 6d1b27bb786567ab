/*
 * Builds the networking stack: one OkHttpClient with three interceptors, one-minute timeouts and,
 * on older platforms, forced TLS 1.2. That client backs two Retrofit builders that differ only in
 * how the base URL is resolved, and both use the same Gson converter. The API service, preflight
 * service, file downloader and mission handler are created from whatever Retrofit or ApiService
 * the caller passes in, so the client must be built first, then a Retrofit, then the services. A
 * failure in the TLS setup is logged and does not stop the client from being built.
 */
package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.EnvironmentUrls
import app.api.model.HeaderInterceptor
import app.api.model.TlsSocketFactory
import app.mission.MissionHandler
import app.mission.MissionHandlerImpl
import app.net.interceptor.PassthroughInterceptor
import com.google.gson.Gson
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.helper.FileDownloader
import com.gartavik.android.common.network.CallTagImpl
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.api.request.RequestTag
import app.preflight.RockyPreflightService

class NetworkModule {
    /**
     * Takes its base URL from EnvironmentUrls.resolveFallbackUrl; provideHttpRetrofit is identical
     * except that it uses resolveBaseUrl.
     */
    fun provideRetrofit(context: Context, gson: Gson, httpClient: OkHttpClient): Retrofit {
        val url = EnvironmentUrls.resolveFallbackUrl(context)

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(url)
            .client(httpClient)
            .build()
    }

    fun provideOkHttpClient(application: RockyApplication): OkHttpClient {
        // Debuggable builds log full headers and bodies at BODY; other builds log nothing.
        // Application interceptors run in the order added, so
        // the logger sees requests after PassthroughInterceptor and before HeaderInterceptor.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        httpLoggingInterceptor.level =
            if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val httpClientBuilder = OkHttpClient.Builder()
        // Read and connect timeouts are both one minute, so a stalled connection or response
        // surfaces as a timeout only after that.
        httpClientBuilder.readTimeout(1, TimeUnit.MINUTES)
        httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES)
        httpClientBuilder.addInterceptor(PassthroughInterceptor(application))
        httpClientBuilder.addInterceptor(httpLoggingInterceptor)
        httpClientBuilder.addInterceptor(HeaderInterceptor(application))
        // Older platforms get TLS 1.2 enabled explicitly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                val sslContext: SSLContext
                // The default algorithm initialized with a null KeyStore yields the platform's
                // default trusted certificate authorities.
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(null, trustManagers, SecureRandom())
                // OkHttp takes the trust manager alongside the socket factory; the first trust
                // manager from the factory is cast to X509TrustManager.
                httpClientBuilder.sslSocketFactory(TlsSocketFactory(sslContext.getSocketFactory()), trustManagers[0] as X509TrustManager)

                // MODERN_TLS is narrowed to TLS 1.2 only, while allowing every cipher suite the
                // socket enables.
                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .allEnabledCipherSuites()
                    .build()

                val specs: MutableList<ConnectionSpec> = ArrayList<ConnectionSpec>()
                specs.add(cs)
                // CLEARTEXT stays in the list so plain http URLs still connect once
                // connectionSpecs replaces the defaults.
                specs.add(ConnectionSpec.CLEARTEXT)
                httpClientBuilder.connectionSpecs(specs)
            } catch (exc: Exception) {
                AnalyticsTracker.logException(exc)
            }
        }
        return httpClientBuilder.build()
    }

    fun provideCallTag(): RequestTag {
        // Each call returns a new CallTagImpl rather than a shared one.
        return CallTagImpl()
    }

    fun provideRockyApi(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    fun providePreflightService(retrofit: Retrofit): RockyPreflightService {
        return retrofit.create(RockyPreflightService::class.java)
    }

    fun provideHttpRetrofit(context: Context, gson: Gson, httpClient: OkHttpClient): Retrofit {
        val baseUrl = EnvironmentUrls.resolveBaseUrl(context)

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .client(httpClient)
            .build()
    }

    fun provideFileDownloader(api: ApiService): FileDownloader {
        return FileDownloader(api)
    }

    /**
     * Each call wraps the given service in a new MissionHandlerImpl.
     */
    fun provideRepository(service: ApiService): MissionHandler {
        return MissionHandlerImpl(service)
    }
}
