/*
 * Cancel handler that disposes the given handle when cancellation fires, through onCancel or
 * invoke.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

private class DisposeOnCancel(private val handle: DisposableHandle)  : CancelHandler() {
    fun onCancel(cause: Throwable?) {
        handle.dispose()
    }

    override fun invoke(cause: Throwable?) = onCancel(cause)
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
