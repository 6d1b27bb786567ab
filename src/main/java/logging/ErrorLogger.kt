package logging

import app.analytics.AnalyticsTracker

/**
 * Logs a caught exception to the analytics tracker without rethrowing it.
 */
object ErrorLogger {

    fun logException(e: Exception?) {
        AnalyticsTracker.logException(e)
    }
}
