/*
 * Wraps a node so that its string form reads Removed[node].
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode as a

class RemovedNode(val node: a) {
    override fun toString(): String = "Removed[$node]"
}
