/*
 * Runs queued tasks one at a time from a lazily created ring buffer and keeps a use count that can
 * trigger shutdown. enqueue appends tasks and doubles the array when it fills. processNextTask
 * removes and runs the oldest task. Allowed uses add 1 shl 32 to useCount and other uses add 1;
 * decrementUseCount takes the same amount back and calls shutdown once the count is no longer
 * positive, but only after a use without allow has set shutdownRequested.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

abstract class TaskLoop : CoroutineDispatcher() {

    @JvmField
    var useCount: Long = 0

    @JvmField
    var shutdownRequested = false

    open fun shutdown() {
        // override to perform shutdown
    }

    @JvmField
    var queue: ArrayQueue<Task<*>>? = null

    fun enqueue(task: Task<*>) {
        val queue = queue ?: run {
            val newQueue = ArrayQueue<Task<*>>()
            this.queue = newQueue
            newQueue
        }
        // Append to the ring buffer; when tail meets head the array is doubled and unrolled.
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps only because the array size is a power of two; with size 16, tail 15
        // wraps to 0.
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        val head = queue.head
        // Tail reaching head means the buffer is full. Entries from head to the end move to the
        // front and entries before head follow them. With size 4 and head 2, slots 2 and 3 go to 0
        // and 1, slots 0 and 1 go to 2 and 3, and tail becomes 4.
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, destinationOffset = elements.size - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun changeUseCount(allow: Boolean) {
        // An allowed use adds 1 shl 32; any other use adds 1 and also sets shutdownRequested.
        useCount += if (allow) 1L shl 32 else 1L
        if (!allow) {
            shutdownRequested = true
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var firstTask: Task<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            // The slot is cleared so the array no longer holds the dequeued task.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            firstTask = element as Task<*>
        }
        if (firstTask == null) return false
        firstTask.run()
        return true
    }

    fun decrementUseCount(allow: Boolean = false) {
        useCount -= if (allow) 1L shl 32 else 1L
        // Stays running while any count remains; at zero or below, shutdown runs only if a
        // shutdown was requested.
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }
}
