/*
 * Rate-limits events keyed by an integer id: shouldTrigger returns true at most once per second
 * per id, timed with elapsedRealtime so wall-clock changes do not affect it, and one lazily
 * created instance is shared.
 */
package app.ui.support

import android.os.SystemClock

/**
 * Throttles events that happen at the same place within 1 second.
 */
class Throttler {
    private val lastTriggerTimes = hashMapOf<Int, Long>()

    fun shouldTrigger(id: Int): Boolean {
        if (!lastTriggerTimes.containsKey(id)) {
            lastTriggerTimes[id] = SystemClock.elapsedRealtime()
        } else if ((SystemClock.elapsedRealtime() - lastTriggerTimes[id]!!) < 1000) {
            return false
        } else {
            lastTriggerTimes[id] = SystemClock.elapsedRealtime()
        }
        return true
    }

    companion object {
        private val lazyInstance = lazy { Throttler() }
        val instance by lazyInstance
    }
}
