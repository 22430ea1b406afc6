/*
 * Process-wide coroutine scope whose launches run on Dispatchers.Default unless the launch names
 * another dispatcher. It has no Job, so nothing cancels its coroutines.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object DefaultDispatcher : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default
}
