/*
 * Reports a coroutine failure that no parent took: kotlinx.coroutines' handleCoroutineException,
 * which gives it to the context's CoroutineExceptionHandler or else to the thread's handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineExceptions {
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)
}
