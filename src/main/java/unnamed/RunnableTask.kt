/*
 * Wraps a Runnable as a timed task bound to a dispatcher, which is told after the block runs.
 */
package unnamed

import unnamed.RunnableContext as TaskDispatcher

class RunnableTask(
        val block: Runnable,
        time: Long,
        dispatcher: TaskDispatcher
) : TimedRunnable(time, dispatcher) {

    override fun run() {
        try {
            block.run()
        } finally {
            dispatcher.afterTask()
        }
    }

    override fun toString(): String {
        val simpleClzName = block.javaClass.simpleName
        return "Task[" + simpleClzName + "@" + block.hexAddress().toString() + ", " + this.time + ", " + this.dispatcher + ']'
    }
}
