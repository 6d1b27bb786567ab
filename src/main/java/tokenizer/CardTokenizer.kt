package tokenizer

/**
 * The result is delivered through TokenizeCallback; createToken itself returns nothing.
 */
interface CardTokenizer {

    /**
     * Tokenizer callback.
     */
    interface TokenizeCallback {

        /**
         * Called if the token is successfully created.
         */
        fun onSuccess(token: String)

        /**
         * Called if the token creation is failed.
         */
        fun onError(e: Throwable)
    }

    /**
     * Creates payment token.
     */
    fun createToken(name: String, number: String, securityCode: String, month: Int, year: Int, callback: TokenizeCallback)
}
