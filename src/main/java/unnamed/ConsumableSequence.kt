/*
 * Wraps a sequence so that only the first iterator() call succeeds. getAndSet swaps the reference
 * to null atomically, so two concurrent callers can never both get it; every later call throws
 * IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Sequence which could be iterated only once.
 */
class ConsumableSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
}
