/*
 * A growable lock-free queue that delegates to the LockFreeTaskQueueCore held in _cur. When the
 * current core reports itself frozen, the queue swaps it for a larger one. Every operation loops:
 * it tries the current core and, on a frozen result, installs it.grow() with compareAndSet and
 * retries. A lost race therefore just reuses the core another thread installed.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public open class LockFreeQueue<E> constructor(
    singleConsumer: Boolean
) {
    /**
     * Typed Any so the field updater can swap cores; it starts as a core of capacity 8.
     */
    @Volatile
    private var _cur: Any = LockFreeTaskQueueCore<E>(8, singleConsumer)

    // Returns true if the element was added, false if the queue is closed
    @Suppress("UNCHECKED_CAST")
    public fun addItem(dn:TimedRunnable): Boolean {
        while (true) {
            (_cur as LockFreeTaskQueueCore<Any>).let {
                // tryAddLast codes: 0 means added, 1 means frozen, 2 means closed; anything else
                // loops again.
                when (it.tryAddLast(dn)) {
                    0 -> return true
                    2 -> return false
                    1 -> {
                        // Frozen -- move to the next core
                        stateUpdater.compareAndSet(this, it, it.grow())
                        // Retry add
                    }
                }
            }
        }
    }

    public fun close() {
        while (true) {
            (_cur as LockFreeTaskQueueCore<*>).let {
                // Repeats on each grown core until the current core's close() returns true.
                if (it.close()) return
                stateUpdater.compareAndSet(this, it, it.grow())
            }
        }
    }


    /**
     * Reads only the current core, so the value can be stale while other threads add, remove or
     * grow.
     */
    public val size: Int get() = (_cur as LockFreeTaskQueueCore<*>).size

    public fun removeFirstOrNull() : E? {
        while (true) {
            (_cur as LockFreeTaskQueueCore<*>).let {
                val result = it.removeFirst()
                if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) {
                    @Suppress("UNCHECKED_CAST")
                    return result as E?
                }
                // Is frozen -- finalize and update
                stateUpdater.compareAndSet(this, it, it.grow())
                // retry
            }
        }
    }

    public companion object {
        /**
         * The updater finds _cur by name and type at class initialization, so renaming or retyping
         * that field breaks every compareAndSet here.
         */
        private val stateUpdater = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
