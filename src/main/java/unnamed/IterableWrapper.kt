/*
 * Exposes a Sequence as an Iterable, and each iterator() call asks the sequence for its own
 * iterator.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker as IterableMarker

class IterableWrapper(private val flow: Sequence<Any?>) : Iterable<Any?>, IterableMarker {
    override fun iterator(): Iterator<Any?> {
        return flow.iterator()
    }
}
