/*
 * Wraps a node so that its string form reads Removed[node].
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class RemovedNode(val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
