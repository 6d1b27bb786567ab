/*
 * Runs block on the main thread after delay milliseconds.
 */
package app.util

import android.os.Handler
import android.os.Looper

fun runOnMainDelayed(delay: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delay)
}
