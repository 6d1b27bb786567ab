/*
 * Exposes the canonical class names of ErrorTracker and EventTracker, resolved once when the
 * object is first accessed.
 */
package app.log.names

import tracking.ErrorTracker
import tracking.EventTracker

object LoggerClassNames {

  val keyClassName: String = ErrorTracker::class.java.canonicalName!!
  val valueClassName: String = EventTracker::class.java.canonicalName!!
}
