/*
 * Chooses the API base URL, and a fallback URL, from the app's package name and the environment
 * stored in AppPreferences. Every URL and every key compared against is text produced by
 * LongStringConverter.toText from a fixed long. That text is converted anew on each read rather
 * than cached. Both resolvers check the package name before the stored environment, so in a
 * package that passes that check, changing the preference has no effect.
 */
package app.api.model

import android.content.Context
import app.codec.LongStringConverter
import app.ui.support.AppPreferences

object EnvironmentUrls {
    val liveBaseUrl: String
        get() = LongStringConverter.toText(-9735875842356L)

    val sandboxBaseUrl: String
        get() = LongStringConverter.toText(-9156055257396L)

    val stagingBaseUrl: String
        get() = LongStringConverter.toText(-10470315249972L)

    val devBaseUrl: String
        get() = LongStringConverter.toText(-9589846954292L)

    val localBaseUrl: String
        get() = LongStringConverter.toText(-10113832964404L)

    val uatBaseUrl: String
        get() = LongStringConverter.toText(-9924854403380L)

    val testBaseUrl: String
        get() = LongStringConverter.toText(-9284904276276L)

    val prodBaseUrl: String
        get() = LongStringConverter.toText(-10285631656244L)

    val defaultBaseUrl: String
        get() = LongStringConverter.toText(-9465292902708L)

    /**
     * The startsWith check on the package name runs first. When it passes, a fixed URL is returned and
     * the stored environment is never read.
     */
    fun resolveBaseUrl(context: Context): String {
        if (context.getPackageName().startsWith(
                LongStringConverter.toText(-10770962960692L),
            )
        ) {
            return LongStringConverter.toText(-10818207600948L)
        }

        // when compares the stored value with each converted key by equality and takes the first
        // match. Two branches return converted text directly instead of a named property. Any
        // value matching no key falls to the else text.
        return when (AppPreferences.getInstance().environment) {
            LongStringConverter.toText(-11105970409780L) -> prodBaseUrl
            LongStringConverter.toText(-10977121390900L) -> LongStringConverter.toText(-11136035180852L)
            LongStringConverter.toText(-11054430802228L) -> localBaseUrl
            LongStringConverter.toText(-11028660998452L) -> stagingBaseUrl
            LongStringConverter.toText(-11071610671412L) -> uatBaseUrl
            LongStringConverter.toText(-10942761652532L) -> liveBaseUrl
            else -> LongStringConverter.toText(-11260589232436L)
        }
    }

    /**
     * Same order of checks as resolveBaseUrl, but every branch returns one of the named
     * properties, the package match included, and unknown environments fall back to
     * sandboxBaseUrl.
     */
    fun resolveFallbackUrl(context: Context): String {
        if (context.getPackageName().startsWith(
                LongStringConverter.toText(-11505402368308L),
            )
        ) {
            return sandboxBaseUrl
        }

        return when (AppPreferences.getInstance().environment) {
            LongStringConverter.toText(-11715855765812L) -> prodBaseUrl
            LongStringConverter.toText(-11587006746932L) -> sandboxBaseUrl
            LongStringConverter.toText(-11664316158260L) -> localBaseUrl
            LongStringConverter.toText(-11638546354484L) -> stagingBaseUrl
            LongStringConverter.toText(-11681496027444L) -> uatBaseUrl
            LongStringConverter.toText(-11552647008564L) -> liveBaseUrl
            else -> sandboxBaseUrl
        }
    }
}
