/*
 * A Unit-result coroutine whose job failures go to the context's exception handling; the final
 * override keeps subclasses from changing that.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ExceptionReportingHandler(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(context, true, active) {

    // Reports the failure to the context's exception handling and marks it as handled
    final override fun handleJobException(cause: Throwable): Boolean {
        CoroutineExceptions.handleCoroutineException(context, cause)
        return true
    }
}
