/*
 * Base for handlers that react to a possibly null throwable cause.
 */
package unnamed

abstract class CancelHandler : kotlinx.coroutines.internal.a(), Function1<Throwable?, Unit> {
    /**
     * Handles the given cause.
     */
    abstract override fun invoke(cause: Throwable?)
}
