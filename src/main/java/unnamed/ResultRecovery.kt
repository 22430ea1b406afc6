/*
 * Turns the final state of a scoped coroutine back into the Result its caller resumes with: a
 * CompletedExceptionally becomes a failure with its cause, anything else the value.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)
