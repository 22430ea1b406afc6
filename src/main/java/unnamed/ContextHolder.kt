/*
 * Implementers expose a single CoroutineContext2 as context2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext as CoroutineContext2

interface ContextHolder {
    val context2: CoroutineContext2
}
