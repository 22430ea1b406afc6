/*
 * A single shared handle with no parent: dispose does nothing, and childCancelled always returns
 * false.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

internal object EmptyDisposableHandle : DisposableHandle, ChildHandle {
    override val parent: Job? get() = null
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
