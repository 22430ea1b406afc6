/*
 * Process-wide scope with an empty context, so launches without a dispatcher run on
 * Dispatchers.Default. Used as a context (withContext(IoDispatcher)) it is the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object IoDispatcher : CoroutineScope, CoroutineContext by Dispatchers.IO {
    val INSTANCE: IoDispatcher get() = this

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
