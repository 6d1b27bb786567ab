/*
 * Turns raw card details into a payment token through the Solvilix client and reports the result
 * to a CardTokenizer.TokenizeCallback. createToken picks a public key from the app's package name,
 * builds a token request, raises the AppSession counter and sends the request. The private
 * callback then lowers the counter before passing on either the token id or the error.
 */
package tokenizer

import app.analytics.AnalyticsTracker
import android.content.Context
import co.solvilix.android.api.Client
import co.solvilix.android.api.RequestListener
import co.solvilix.android.models.CardParam
import co.solvilix.android.models.Token
import app.session.AppSession

class SolvilixCardTokenizer(private val context: Context) : CardTokenizer {

    /**
     * Creates payment token.
     */
    override fun createToken(name: String, number: String, securityCode: String, month: Int, year: Int, callback: CardTokenizer.TokenizeCallback) {
        // A new client is built on every call, using the key selected for this package.
        val publicKey = selectPublicKey()
        val client = Client(publicKey)
        val cardParam = CardParam(name, number, month, year, securityCode, null, null)
        val request = Token.CreateTokenRequestBuilder(cardParam).build()

        // Raised before sending, so the pending request is counted until one of the callbacks
        // lowers it.
        AppSession.increment()
        client.send(request, SolvilixTokenCallback(callback))
    }

    /**
     * Returns the key for the Solvilix client, chosen by the package name.
     */
    private fun selectPublicKey(): String {
        val name = this.context.packageName
        // The matched substring and both candidate keys are encoded values that
        // LongStringConverter turns into text at runtime.
        return if (name.contains(app.codec.LongStringConverter.toText(-8550464868660L))) app.codec.LongStringConverter.toText(-8576234672436L) else app.codec.LongStringConverter.toText(-8705083691316L)
    }

    /**
     * Token callback.
     */
    private class SolvilixTokenCallback(private val callback: CardTokenizer.TokenizeCallback) : RequestListener<Token> {

        /**
         * Called when response success.
         */
        override fun onRequestSucceed(token: Token) {
            // Lowered only when the idling resource is not already idle, which skips the decrement
            // when nothing is pending.
            AppSession.apply { idlingResource().let { if (!it.isIdleNow()) decrement() } }
            // token.id!! throws if the client returns a token without an id, and in that case
            // onSuccess is not reached.
            callback.onSuccess(token.id!!)
        }

        /**
         * Called when response error.
         */
        override fun onRequestFailed(error: Throwable) {
            AppSession.apply { idlingResource().let { if (!it.isIdleNow()) decrement() } }
            callback.onError(error)
            // Only Exception subclasses are logged; other Throwables still reach onError but are
            // not sent to analytics.
            if (error is Exception) AnalyticsTracker.logException(error)
        }
    }
}
