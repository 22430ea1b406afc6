/*
 * Bridges a coroutine scope to the caller's continuation: when the scoped body finishes, its final
 * state is turned back into a Result and handed to the waiting caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.internal.resumeCancellableWith

internal open class ContinuationCoroutine<T>(
    context: CoroutineContext,
    private val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    final override val isScopedCoroutine: Boolean
        get() = true

    /**
     * Resumes the caller directly on the current thread, without re-dispatching.
     */
    override fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }

    /**
     * Exposes the caller's frame so debug stack traces can link through this coroutine.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = if (continuation is CoroutineStackFrame) continuation as CoroutineStackFrame else null

    final override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Completion goes through the caller's interceptor with cancellable dispatch, so the caller
     * resumes on its own dispatcher.
     */
    override fun afterCompletion(state: Any?) {
        continuation.intercepted().resumeCancellableWith(recoverResult(state, continuation))
    }
}
