/*
 * Implementers expose a single CoroutineContext as context2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextHolder {
    val context2: CoroutineContext
}
