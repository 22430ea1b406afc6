/*
 * A distinct CancellationException subtype, created with no message or cause.
 */
package unnamed

import java.util.concurrent.CancellationException

class TaskCancelledException : CancellationException()
