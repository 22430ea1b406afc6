/*
 * Implements await for a coroutine result. If the job has already finished, it returns the final
 * value or throws the failure cause; otherwise it starts the job if needed and suspends until
 * completion.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public open class Coroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(parentContext, true, active), DeferredCoroutine<T> {

    @Suppress("UNCHECKED_CAST")
    final override suspend fun awaitInternal(): T {
        while (true) {
            // fast-path -- check state
            val state = getState()
            // Any state other than CameraState counts as finished; the loop retries while
            // startInternal returns a negative value.
            if (state !is CameraState) {
                // already complete -- just return result
                if (state is ExceptionalCompletion) throw state.cause // completed exceptionally
                return unwrapState(state) as T
            }
            // retry while startInternal returns a negative value
            if (startInternal(state) >= 0) break
        }
        // slow-path
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = JobBase.AwaitingContinuation(uCont.intercepted(), this)
            cont.initCancellability()
            val handle = invokeOnCompletion(false, true, ResumeAwaitHandler(cont))
            // Disposing the completion handle when the awaiting continuation is cancelled keeps
            // the handler from outliving the waiter.
            cont.invokeOnCancellation(DisposeOnCancelHandler(handle))
            cont.getResult()
        }
    }
}
