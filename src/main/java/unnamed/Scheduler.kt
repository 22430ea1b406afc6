/*
 * Contract for scheduling a cancellable continuation against a time given in milliseconds.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

public interface Scheduler {
    public fun schedule(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}
