package app.session

import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's network session: started by the first answer from the server, and counting the
 * requests in flight so that a caller (or a test) can tell when the app is idle.
 */
object AppSession {

    private val inFlight = AtomicInteger()

    @Volatile
    private var started = false

    val instance: AppSession
        get() = this

    class State(private val started: Boolean) {
        fun isStarted(): Boolean = started
    }

    interface IdlingResource {
        fun isIdleNow(): Boolean
    }

    fun getState(): State = State(started)

    fun start() {
        started = true
    }

    fun onRequestStarted() = increment()

    fun increment() {
        inFlight.incrementAndGet()
    }

    fun decrement() {
        inFlight.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    fun idlingResource(): IdlingResource = object : IdlingResource {
        override fun isIdleNow(): Boolean = inFlight.get() == 0
    }
}
