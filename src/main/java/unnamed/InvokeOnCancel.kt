/*
 * Adapts a plain lambda into a coroutine cancel handler. Its toString shows the lambda's class
 * name and this object's hex address.
 */
package unnamed


internal class InvokeOnCancel(private val handler: (Throwable?) -> Unit) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun toString() = "InvokeOnCancel[" + handler.javaClass.simpleName + "@" + hexAddress + "]"
}
