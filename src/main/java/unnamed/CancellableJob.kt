package unnamed

import java.util.concurrent.CancellationException

/**
 * A [Job] that can report the exception it was cancelled with.
 */
public interface CancellableJob : Job {

    /**
     * Returns the cancellation exception of this job.
     */
    public fun getException(): CancellationException
}
