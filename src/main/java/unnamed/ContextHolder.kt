/*
 * Implementers expose a single CoroutineContext2 as context2.
 */
package unnamed

interface ContextHolder {
    val context2: CoroutineContext2
}
