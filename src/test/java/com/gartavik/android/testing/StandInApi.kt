package com.gartavik.android.testing

import com.gartavik.android.RockyApplication
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiStandIn

/**
 * Starts the stand-in of the operator's API on this machine for one test and points the app at it
 * through the settings that app.codec.LongDigitWriter reads (the API's base URLs, LINE Pay's links), with the app
 * started afresh (startAppAfresh).
 */
class StandInApi : ExternalResource() {

    lateinit var server: ApiStandIn
        private set

    override fun before() {
        server = ApiStandIn()
        useApi(server.start())
        startAppAfresh(RuntimeEnvironment.getApplication() as RockyApplication)
    }

    override fun after() {
        server.shutdown()
    }

    companion object {
        /** The ids of the API's base URL (EnvironmentUrls.resolveBaseUrl) and its fallback (sandbox). */
        private val API_URL_IDS = longArrayOf(-10818207600948L, -9156055257396L)

        /**
         * The ids of the confirm and cancel links LINE Pay sends the payer to (PaymentPresenter.payByLinePay): both
         * are the one link the app reads on the payer's return (PaymentActivity's intent filter).
         */
        private val LINE_PAY_LINK_IDS = longArrayOf(-9589846954292L, -9284904276276L)

        fun useApi(baseUrl: String) {
            API_URL_IDS.forEach { System.setProperty("app.codec.$it", baseUrl) }
            LINE_PAY_LINK_IDS.forEach { System.setProperty("app.codec.$it", "sampleapp://line-payment-confirm") }
        }
    }
}
