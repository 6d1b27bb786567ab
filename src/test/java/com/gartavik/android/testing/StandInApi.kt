package com.gartavik.android.testing

import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.notification.NotificationService
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiStandIn

/**
 * Starts the stand-in of the operator's API on this machine for one test and points the app at it
 * through the settings that app.codec.LongDigitWriter reads (the API's base URLs). Robolectric makes
 * a new application for each test but keeps the app's singletons from the test before, so they are
 * cleared and the application set up again.
 */
class StandInApi : ExternalResource() {

    lateinit var server: ApiStandIn
        private set

    override fun before() {
        server = ApiStandIn()
        useApi(server.start())
        listOf(AppComponentHolder::class.java to "sInstance", AppPreferences::class.java to "instance",
            NotificationService::class.java to "instance").forEach { (owner, name) ->
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (RuntimeEnvironment.getApplication() as RockyApplication).onCreate()
    }

    override fun after() {
        server.shutdown()
    }

    companion object {
        /** The ids of the API's base URL (EnvironmentUrls.resolveBaseUrl) and its fallback (sandbox). */
        private val API_URL_IDS = longArrayOf(-10818207600948L, -9156055257396L)

        fun useApi(baseUrl: String) {
            API_URL_IDS.forEach { System.setProperty("app.codec.$it", baseUrl) }
        }
    }
}
