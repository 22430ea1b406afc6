/*
 * A context element, found through its companion key, that intercepts task handles and releases
 * them.
 */
package unnamed

import kotlin.coroutines.Continuation as TaskHandle
import kotlin.coroutines.CoroutineContext

interface RequestHandler : CoroutineContext.Element {

    fun interceptTask(task: TaskHandle<*>): InterceptedTask

    fun releaseTask(task: TaskHandle<*>)

    companion object DEFAULT : CoroutineContext.Key<RequestHandler>
}
