package com.gartavik.android.testing

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, with its clock moving on, until the condition holds: the app's calls to the
 * stand-in server answer on OkHttp's threads and hand their results to the main thread.
 */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
        Thread.sleep(20)
    }
}

/** The next screen the app starts, once it has started one. */
fun nextStartedActivity(): Intent {
    var next: Intent? = null
    idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
    return next!!
}
