package sequences

/**
 * Sequence that returns the values of [transformer] applied to each element of [sequence].
 */
internal class TransformingSequence<T, R> constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    /**
     * Maps the untransformed source with the transformer and flattens what iterator gives for each
     * value, rather than iterating this sequence.
     */
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return sequence.map(transformer).flatMap { iterator(it).asSequence() }
    }

    override fun iterator(): Iterator<R> {
        return TransformingIterator()
    }

    private inner class TransformingIterator : Iterator<R> {
        private val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()

        override fun next(): R {
            // Transformer runs on each next call and results are not cached, so every new iterator
            // invokes it again.
            return transformer.invoke(iterator.next())
        }
    }
}
