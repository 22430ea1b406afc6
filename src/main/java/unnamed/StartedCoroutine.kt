/*
 * Defers a suspending block: the continuation is built at construction without an interceptor, and
 * start launches it cancellably, with this coroutine as receiver and completion.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Coroutine that is created inactive; [block] only begins running once [start] is called.
 */
private class StartedCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend ContextHolder.() -> T
) : DeferredCoroutine<T>(parentContext, active = false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)
    override fun start() {
        continuation.startCoroutineCancellable(this)
    }
}
