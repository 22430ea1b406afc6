/*
 * Callback that takes a Result<T> through resumeWith and exposes a CoroutineContext2, with T
 * contravariant.
 */
package unnamed

import kotlin.coroutines.CoroutineContext as CoroutineContext2

public interface Continuation<in T> {
    public val context: CoroutineContext2
    public fun resumeWith(result: Result<T>)
}
