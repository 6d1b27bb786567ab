/*
 * Builds fixed-length strings by drawing each character uniformly from a symbol set. By default
 * that set is 62 letters and digits, drawn with SecureRandom.
 */
package app.util

import java.security.SecureRandom
import java.util.Random

class RandomStringGenerator(
    length: Int = 21,
    private val random: Random = SecureRandom(),
    symbols: String = ALPHANUMERIC_SYMBOLS
) {

    companion object {

        private val LOWERCASE_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".lowercase()
        private val ALPHANUMERIC_SYMBOLS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ$LOWERCASE_LETTERS" + "0123456789"
    }

    init {
        // Needs a length of at least one and at least two symbols, otherwise it throws
        // IllegalArgumentException.
        require(length >= 1)
        require(symbols.length >= 2)
    }

    private val symbols: CharArray = symbols.toCharArray()
    /**
     * One buffer is reused by every generate call and copied into a new String each time.
     */
    private val buffer = CharArray(length)

    fun generate(): String {
        for (i in buffer.indices) {
            buffer[i] = symbols[random.nextInt(symbols.size)]
        }
        return String(buffer)
    }
}
