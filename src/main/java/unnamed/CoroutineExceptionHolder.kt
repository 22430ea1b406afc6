/*
 * Coroutine context element carrying an optional Throwable under its companion Key; fold applies
 * the operation to this single element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineExceptionHolder(
    val exception: Throwable?
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = Key

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    companion object Key : CoroutineContext.Key<CoroutineExceptionHolder>
}
