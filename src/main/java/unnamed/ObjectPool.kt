/*
 * Hands out slots from a growing array while holding the pool's lock. acquire walks the slots
 * round-robin from the cursor until one accepts this pool. release frees a slot and resumes the
 * continuations the slot returns, which happens after the lock is released.
 */
package unnamed

import kotlin.coroutines.resume

internal abstract class ObjectPool<S : Selector<*>> {

    /**
     * Created lazily on the first acquire and never shrunk.
     */
    private var slots: Array<S?>? = null
    private var inUse = 0
    private var cursor = 0

    @Suppress("UNCHECKED_CAST")
    fun acquire(): S = synchronized(this) {
        val current = slots
        val array = if (current == null) {
            createSlots().also { slots = it }
        } else if (inUse >= current.size) {
            // When every slot is in use the array doubles: 4 slots in use become 8. The new
            // entries start as null and are filled by createSlot when the walk reaches them.
            val newSize = current.size * 2
            current.copyOf(newSize).also { this.slots = it }
        } else current
        var index = cursor
        var slot: S
        // Walk the slots round-robin until one accepts this pool
        do {
            slot = array[index] ?: createSlot().also { array[index] = it }
            index++
            if (index >= array.size) index = 0
        } while (!(slot as Selector<Any>).matches(this))
        // The next search starts just after the slot that was taken, so slots are reused in
        // rotation.
        cursor = index
        inUse++
        slot
    }

    @Suppress("UNCHECKED_CAST")
    fun release(slot: S) {
        synchronized(this) {
            // Once the pool is empty the cursor returns to 0, so the next acquire starts from the
            // first slot.
            inUse--
            if (inUse == 0) cursor = 0
            (slot as Selector<Any>).fragments(this)
        }.forEach { suspended ->
            suspended?.resume(Unit)
        }
    }

    abstract fun createSlots(): Array<S?>
    abstract fun createSlot(): S
}
