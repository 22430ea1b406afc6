/*
 * Callback that takes a Result<T> through resumeWith and exposes a CoroutineContext, with T
 * contravariant.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
