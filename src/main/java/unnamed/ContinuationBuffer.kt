/*
 * Holds a coroutine context and two parallel arrays of the given size, one for values and one for
 * ThreadContextElements, with a shared fill index.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ContinuationBuffer(
    val context: CoroutineContext,
    buffer: Int
) {
    val values = arrayOfNulls<Any>(buffer)
    val waiters = arrayOfNulls<ThreadContextElement<Any?>>(buffer)

    /**
     * Next slot to fill in both arrays; starts at zero.
     */
    var index = 0
}
