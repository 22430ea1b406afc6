/*
 * Base for handlers that react to a possibly null throwable cause.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class CancelHandler : LockFreeLinkedListNode(), Function1<Throwable?, Unit> {
    /**
     * Handles the given cause.
     */
    abstract override fun invoke(cause: Throwable?)
}
