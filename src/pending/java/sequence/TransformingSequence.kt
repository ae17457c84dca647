package sequence

/**
 * A sequence that returns the values from the underlying [sequence], each passed through [transformer].
 */
internal class TransformingSequence<T, R>
/**
 * Nothing is computed when the sequence is built. Each element passes through transformer only
 * when an iterator's next() is called.
 */
constructor(private val sequence : SourceSequence<T>, private val transformer : (T) -> (R))
: SourceSequence<R> {

    override fun iterator(): Iterator<R> {
        return TransformingIterator()
    }

    private inner class TransformingIterator : Iterator<R> {
        /**
         * Each iterator gets its own source iterator, so separate iterations never share position
         * and each calls transformer again.
         */
        val iterator = sequence.iterator()

        override fun next() = transformer(iterator.next())

        override fun hasNext() = iterator.hasNext()
    }

    /**
     * Creates a [FlatteningSequence] over the same source and transformer that expands each transformed value with [iterator].
     */
    internal fun <E> flatten(iterator: (R) -> Iterator<E>): SourceSequence<E> {
        return FlatteningSequence(sequence, transformer, iterator)
    }
}
