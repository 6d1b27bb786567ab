/*
 * Pairs an element with its position; the data class supplies equals, hashCode, toString and
 * destructuring.
 */
package app.collections

data class IndexedValue<out T>(
    val index: Int,
    val value: T
)
