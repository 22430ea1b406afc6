/*
 * Contract for scheduling a cancellable continuation against a time given in milliseconds.
 */
package unnamed

public interface Scheduler {
    public fun schedule(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}
