/*
 * Pieces of the event loop behind TaskLoop: a task it queues and runs, and the ring buffer it
 * queues them in (elements, with head and tail indexes; the size stays a power of two).
 */
package unnamed

abstract class Task<in T> : Runnable

class ArrayQueue<T : Any> {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
