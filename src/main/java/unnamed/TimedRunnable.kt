/*
 * Runnable base holding a mutable time and RunnableContext, defaulting to 0 and the shared default
 * context.
 */
package unnamed

/**
 * A [Runnable] that carries a time value and the context it belongs to.
 */
public abstract class TimedRunnable(
    @JvmField public var time: Long,
    @JvmField public var dispatcher: RunnableContext,
) : Runnable {

    public constructor() : this(0L, DefaultRunnableContext.instance)
}
