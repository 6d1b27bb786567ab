@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.rx.transform

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Reaches the internal ContinuationImpl, so the file-level suppressions are needed; other
 * continuations pass through unchanged.
 */
object ContinuationUtils {
    // Returns the intercepted continuation when available, otherwise the continuation itself.
    fun <T> Continuation<T>.intercepted(): Continuation<T> =
        ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}
