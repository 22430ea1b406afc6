/*
 * Overrides h() to always return false and i() to always throw IllegalStateException.
 */
package unnamed

// 链表头节点，不允许被移除
internal open class SentinelNode() : kotlinx.coroutines.internal.a() {
    final override fun h(): Boolean = false

    final override fun i(): Boolean {
        throw IllegalStateException("head cannot be removed".toString())
    }
}
