/*
 * Disposable child job exposing its parent and cancellable with a cause.
 */
package unnamed

interface ChildJob2 : DisposableHandle {
    val parent: Job?

    fun cancelWithCause(cause: Throwable): Boolean
}
