/*
 * Chooses the main coroutine dispatcher once from DebugFlags.ENABLED and also exposes a secondary
 * scheduler dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    // 按开关在两种调度器实现之间选择
    val dispatcher: CoroutineDispatcher = if (DebugFlags.ENABLED) {
        SchedulerDispatcher
    } else {
        FallbackDispatchers.DEFAULT
    }
    val secondaryDispatcher = SchedulerDispatcher.SECONDARY
    // IO dispatcher under the names its callers use (Java reads scope and IO as static fields)
    @JvmField val scope = Dispatchers.IO
    @JvmField val IO = Dispatchers.IO
    val io get() = Dispatchers.IO
    val INSTANCE get() = Dispatchers.IO
    val IoDispatcher get() = Dispatchers.IO
    val background get() = Dispatchers.IO
}
