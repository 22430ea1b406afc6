/*
 * Cancellation exception that carries the job involved; a copy keeps the message and job and has
 * the original as its cause.
 */
package unnamed

import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String,
    @JvmField val coroutine: Job?
) : CancellationException(message) {
    constructor(message: String) : this(message, null)

    /**
     * Same result as copyException, typed as Throwable.
     */
    fun createCopy(): Throwable? {
        return copyException()
    }

    fun copyException(): JobCancellationException {
        val mp = JobCancellationException(message ?: "", coroutine as Job?)
        mp.initCause(this)
        return mp
    }
}
