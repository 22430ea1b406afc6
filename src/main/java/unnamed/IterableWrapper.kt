/*
 * Exposes a Sequence as an Iterable, and each iterator() call asks the sequence for its own
 * iterator.
 */
package unnamed

class IterableWrapper(private val flow: Sequence<Any?>) : Iterable<Any?>, IterableMarker {
    override fun iterator(): Iterator<Any?> {
        return flow.iterator()
    }
}
