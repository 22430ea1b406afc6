/*
 * Disposable child job exposing its parent and cancellable with a cause.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

interface ChildJob2 : DisposableHandle {
    val parent: Job?

    fun cancelWithCause(cause: Throwable): Boolean
}
