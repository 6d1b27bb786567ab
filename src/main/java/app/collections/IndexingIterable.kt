/*
 * Calls the factory on every iterator() call, so each pass restarts the index at zero.
 */
package app.collections

internal class IndexingIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
