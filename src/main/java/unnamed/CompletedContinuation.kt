/*
 * An immutable record of a continuation's result, with an optional cancel handler, cancellation
 * callback, idempotent-resume token and cancel cause. As a data class it gets value equality and
 * copy.
 */
package unnamed

import kotlin.Unit

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: Function1<Throwable, Unit>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
