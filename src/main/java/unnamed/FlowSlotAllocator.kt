/*
 * A slot that holds at most one claimed index: matches succeeds only while the slot is free, and
 * fragments frees it again.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * 流的槽位：分配时记录索引，释放时重置索引与订阅者。
 */
class FlowSlotAllocator : AbstractFlowSlot<kotlinx.coroutines.flow.a<*>>() {
    var subscriber: CollectorContinuation? = null
    private var slotIndex: Long = -1L

    override fun matches(flow: kotlinx.coroutines.flow.a<*>): Boolean {
        if (slotIndex >= 0L) {
            return false
        }
        val index = flow.i
        // Keeps flow.j at the smallest claimed index, e.g. i 5 with j 7 sets j to 5.
        if (index < flow.j) {
            flow.j = index
        }
        slotIndex = index
        return true
    }

    override fun fragments(flow: kotlinx.coroutines.flow.a<*>): Array<Continuation<*>?> {
        // The index is read before the reset so flow.r receives the claimed value.
        val index = slotIndex
        slotIndex = -1L
        subscriber = null
        return flow.r(index)
    }
}
