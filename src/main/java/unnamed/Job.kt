/*
 * Declares a background job that can be started and cancelled and that sits in a coroutine context
 * under its companion Key. It supports attaching children, reading the cancellation cause and
 * registering completion handlers.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.DisposableHandle

import java.util.concurrent.CancellationException

/**
 * A background job that can be started and cancelled.
 */
interface Job : CoroutineContext.Element {

    /**
     * Key for [Job] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<Job>


    /**
     * Attaches [child] to this job and returns a handle for it.
     */
    public fun attachChild(child: ChildJob): ChildHandle

     fun getCancellationException(): CancellationException

      fun s(): Boolean

     fun cancel(cause: CancellationException?)

      fun start(): Boolean

     /**
      * Registers the handler and returns a DisposableHandle. onCancelling defaults to false and
      * invokeImmediately to true.
      */
     fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: JobNode
    ): DisposableHandle
}
