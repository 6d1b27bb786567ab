/*
 * next is final and delegates to nextInt, so subclasses implement only the primitive-returning
 * nextInt.
 */
package app.collections

internal abstract class IntIterator : Iterator<Int> {
    final override fun next() = nextInt()
    abstract fun nextInt(): Int
}
