/*
 * Holds Runnables in FIFO order and runs them one at a time through drain, refusing nested drains.
 */
package unnamed

import java.util.ArrayDeque

class TaskQueue {
    val tasks = ArrayDeque<Runnable>()
    var paused = false
    var draining = false
    var enabled = true

    fun drain() {
        // A task that calls drain again returns at once; the flag is cleared in finally even if a
        // task throws.
        if (draining) return
        draining = true
        try {
            while (tasks.isNotEmpty() && !paused && enabled) {
                val task = tasks.poll() ?: continue
                task.run()
            }
        } finally {
            draining = false
        }
    }
}
