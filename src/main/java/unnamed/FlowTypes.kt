/*
 * Flow types of the first commit's flow wrappers: ValueFlow is a flow with a current value, and
 * FlowMarker tags the wrappers that only forward to another flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ValueFlow<out T> : Flow<T> {
    val value: T
}

interface FlowMarker
