package app.collections

internal class IndexingIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // The index advances before iterator.next(), so a call that throws still uses up an index.
        val current = index++
        // A negative index means the counter wrapped past Int.MAX_VALUE.
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }
}
