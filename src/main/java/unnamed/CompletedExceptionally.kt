/*
 * Final state of a job or coroutine that failed or was cancelled: it keeps the cause and whether
 * the failure was already handled (by the parent or the exception handler).
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

open class CompletedExceptionally(@JvmField val cause: Throwable, handled: Boolean = false) {
    private val _handled = AtomicBoolean(handled)

    val handled: Boolean get() = _handled.get()

    fun makeHandled(): Boolean = _handled.compareAndSet(false, true)

    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}
