package constants

import app.util.randomString

/**
 * Values shared by the package change providers.
 */
object ProviderConstants {

    /**
     * A random alphanumeric state of the given length.
     */
    fun generateState(length: Int): String = randomString(length)
}
