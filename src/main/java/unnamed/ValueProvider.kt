package unnamed

/**
 * An interface for providing a value.
 */
public interface ValueProvider<T> {

    /**
     * The value to use.
     */
    public val value: T
}
