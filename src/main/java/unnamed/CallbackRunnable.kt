/*
 * Runnable that resumes target in place, without redispatching onto the HandlerContext request.
 */
package unnamed

import kotlinx.coroutines.android.HandlerDispatcher as HandlerContext

import kotlinx.coroutines.CancellableContinuation

class CallbackRunnable(val target: CancellableContinuation<Unit>, val request: HandlerContext) :
    Runnable {
    override fun run() = with(target) { request.resumeUndispatched(Unit) }
}
