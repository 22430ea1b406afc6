/*
 * What AppDispatchers chooses between. DebugFlags.ENABLED is on unless the
 * kotlinx.coroutines.scheduler property is "off"; then the coroutine scheduler behind
 * Dispatchers.Default (SchedulerDispatcher, with Dispatchers.IO on the same threads as its
 * SECONDARY) is used, otherwise FallbackDispatchers.DEFAULT, a dispatcher over the JVM's common
 * fork-join pool.
 */
package unnamed

import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object DebugFlags {
    @JvmField
    val ENABLED: Boolean = System.getProperty("kotlinx.coroutines.scheduler") != "off"
}

object SchedulerDispatcher : CoroutineDispatcher() {
    val SECONDARY: CoroutineDispatcher get() = Dispatchers.IO

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Default.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.Default.dispatch(context, block)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        Dispatchers.Default.dispatchYield(context, block)

    override fun toString(): String = "Dispatchers.Default"
}

object FallbackDispatchers {
    @JvmField
    val DEFAULT: CoroutineDispatcher = ForkJoinPool.commonPool().asCoroutineDispatcher()
}
