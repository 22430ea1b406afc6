/*
 * The context a TimedRunnable runs in: it is told after each task ends. DefaultRunnableContext
 * is the shared context for tasks that need no notice.
 */
package unnamed

interface RunnableContext {
    fun afterTask()
}

object DefaultRunnableContext : RunnableContext {
    @JvmStatic
    val instance: RunnableContext get() = this

    override fun afterTask() {}
}
