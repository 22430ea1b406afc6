/*
 * Coroutine context element carrying an optional Throwable under its companion Key; fold applies
 * the operation to this single element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext as CoroutineContext2

class CoroutineExceptionHolder(
    val exception: Throwable?
) : CoroutineContext2.Element {
    override val key: CoroutineContext2.Key<*> = Key

    override fun <R> fold(initial: R, operation: (R, CoroutineContext2.Element) -> R): R {
        return operation(initial, this)
    }

    companion object Key : CoroutineContext2.Key<CoroutineExceptionHolder>
}
