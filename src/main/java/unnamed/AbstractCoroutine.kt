/*
 * Base for a coroutine that is both its own Job and the Continuation resumed with its body's
 * result. Construction can link this job to the parent's Job, and only then builds context as the
 * parent context plus this, so this job replaces the parent's Job entry. resumeWith turns the
 * result into a final state and passes it to afterResume unless completion must wait for children.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException

public abstract class AbstractCoroutine<in T>(
    /**
     * The context of the parent coroutine.
     */
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {
    init {
        /*
         * Setup parent-child relationship between the parent in the context and this job
         * before the context of this coroutine is built.
         */
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
    public final override val context: CoroutineContext = parentContext + this

    /**
     * The context of this scope, which is the [context] of this coroutine.
     */
    public final override val coroutineContext: CoroutineContext get() = context

    public final override val isActive: Boolean get() = super.isActive

    public final override fun nameString(): String {
        val debug = DEBUG
        return super.nameString()
    }

    public final override fun handleOnCompletionException(exception: CompletionHandlerException) {
        handleCoroutineException(context, exception)
    }

    public final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            val cause = state.cause
        }
    }

    public final override fun cancellationExceptionMessage(): String =
        "${javaClass.simpleName} was cancelled"

    /**
     * A failure becomes CompletedExceptionally and a success becomes its plain value. While
     * children are still running, completion finishes later, so afterResume is skipped here.
     */
    public final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        val state = makeCompletingOnce(
            if (exception != null) CompletedExceptionally(exception) else result.getOrNull()
        )
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }

    public open fun afterResume(state: Any?): Unit = afterCompletion(state)

}
