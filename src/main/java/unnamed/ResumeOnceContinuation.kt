/*
 * Settles the race between a result arriving and the caller suspending, using one atomic decision
 * field. afterResume and awaitResult each try to move the field off UNDECIDED. The winner decides
 * whether the value is returned inline or delivered later to the delegate.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

class ResumeOnceContinuation<T>(
    context: CoroutineContext2,
    delegate: Continuation<T>
) : ScopedCoroutine<T>(context, delegate) {

    /**
     * Changes only from UNDECIDED to SUSPENDED or RESUMED, through DECISION compare-and-set.
     * Volatile lets the plain reads see the latest value.
     */
    @Volatile
    private var _decision = UNDECIDED

    companion object {
        private const val UNDECIDED = 0
        private const val SUSPENDED = 1
        private const val RESUMED = 2
        private val DECISION = AtomicIntegerFieldUpdater.newUpdater(
            ResumeOnceContinuation::class.java,
            ResumeOnceContinuation<*>::_decision.name
        )

    }

    override fun afterResume(state: Any?) {

        while (true) {
            val decision = _decision
            when (decision) {
                UNDECIDED -> {
                    // This branch runs when the result arrived before awaitResult. awaitResult
                    // will then read the state itself, so nothing is dispatched here.
                    if (DECISION.compareAndSet(this, UNDECIDED, RESUMED)) {
                        return
                    }
                }

                SUSPENDED -> {
                    break
                }

                else -> throw IllegalStateException("Already resumed".toString())
            }
        }
        // Reached only after the caller suspended, so the result is pushed to the delegate through
        // its interceptor.
        delegate.intercepted().resumeCancellableWith(stateToResult(state), null)
    }

    override fun resumeWith3(value: Any?) {
        afterResume(value)
    }

    fun awaitResult(): Any? {
        while (true) { // lock-free loop on decision
            val decision = _decision // volatile read

            when (decision) {
                UNDECIDED -> if (DECISION.compareAndSet(this, UNDECIDED, SUSPENDED)) {
                    return COROUTINE_SUSPENDED // now waiting for resume
                }

                RESUMED -> {
                    // The result arrived first, so it is returned inline. A FailedState has its
                    // cause rethrown instead.
                    val result = unboxState(currentState())
                    if (result is FailedState) throw result.cause
                    return result
                }

                else -> throw IllegalStateException("Already suspended".toString())
            }
        }
    }

}
