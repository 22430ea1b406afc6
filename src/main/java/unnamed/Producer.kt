package unnamed

/**
 * Represents a function with no arguments.
 */
public interface Producer<out R> : Function<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}
