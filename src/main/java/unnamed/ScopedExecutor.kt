/*
 * An executor that hands its tasks to another one until shutdown is set; from then on queued and
 * new tasks are dropped, so no camera work runs after its screen is gone.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ScopedExecutor(private val executor: Executor) : Executor {
    val shutdown = AtomicBoolean(false)

    override fun execute(command: Runnable) {
        if (shutdown.get()) return
        executor.execute {
            if (!shutdown.get()) command.run()
        }
    }
}
