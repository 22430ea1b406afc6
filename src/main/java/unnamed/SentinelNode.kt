/*
 * Overrides h() to always return false and i() to always throw IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

// 链表头节点，不允许被移除
open class SentinelNode() : LockFreeLinkedListNode() {
    final override val isRemoved: Boolean get() = false

    final override fun remove(): Boolean {
        throw IllegalStateException("head cannot be removed".toString())
    }
}
