/*
 * Chooses the main coroutine dispatcher once from DebugFlags.ENABLED and also exposes a secondary
 * scheduler dispatcher.
 */
package unnamed

object AppDispatchers {
    // 按开关在两种调度器实现之间选择
    val dispatcher: CoroutineDispatcher = if (DebugFlags.ENABLED) {
        SchedulerDispatcher
    } else {
        FallbackDispatchers.DEFAULT
    }
    val secondaryDispatcher = SchedulerDispatcher.SECONDARY
}
