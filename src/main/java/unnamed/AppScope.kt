/*
 * Process-wide coroutine scope for work that must outlive the screen that starts it, such as
 * database saves. Its SupervisorJob is never cancelled, and one failing child does not cancel the
 * others. INSTANCE, global and scope all return this same scope for Kotlin callers.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob()

    val INSTANCE: AppScope
        get() = this

    val global: CoroutineScope
        get() = this

    val scope: CoroutineScope
        get() = this
}
