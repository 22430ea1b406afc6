/*
 * Extends Continuation with a cancellation handler hook, a resume attempt that returns a
 * LockState, a call that completes that resume, and resumption on a given dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BracketedString as LockState

interface CancellableWaiter<T> : Continuation<T> {

    fun invokeOnCancellation(handler: (cause: Throwable) -> Unit)

    fun tryResume(value: Unit, idempotent: Any?): LockState?

    fun completeResume()

    public fun resumeWith2(dispatcher: CoroutineDispatcher, value: Unit)
}
