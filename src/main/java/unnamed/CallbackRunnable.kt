/*
 * Runnable that resumes target in place, without redispatching onto the HandlerDispatcher request.
 */
package unnamed

import kotlinx.coroutines.android.HandlerDispatcher

import kotlinx.coroutines.CancellableContinuation

class CallbackRunnable(val target: CancellableContinuation<Unit>, val request: HandlerDispatcher) :
    Runnable {
    override fun run() = with(target) { request.resumeUndispatched(Unit) }
}
