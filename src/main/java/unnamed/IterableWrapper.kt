/*
 * Exposes a Sequence as an Iterable, and each iterator() call asks the sequence for its own
 * iterator.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

class IterableWrapper(private val flow: Sequence<Any?>) : Iterable<Any?>, KMappedMarker {
    override fun iterator(): Iterator<Any?> {
        return flow.iterator()
    }
}
