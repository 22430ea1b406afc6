/*
 * Delivers values only through the suspending collect, and out T lets a subtype stream stand in
 * for its supertype.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A stream whose values are delivered to a [FlowCollector] when collected.
 */
interface ValueStream<out T> {
    public suspend fun collect(collector: FlowCollector<T>)
}
