/*
 * Builds a coroutine from a suspend block without starting it, using this object as both receiver
 * and completion, and launches it cancellably only when startCoroutine is called.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class CoroutineStarter(
        parentContext: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
) : ExceptionReportingHandler(parentContext, false) {
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun startCoroutine() {
        continuation.startCancellable(this)
    }
}
