/*
 * A child job whose leaf flag is fixed once at construction and whose isEnd() is always true.
 */
package unnamed

import kotlinx.coroutines.Job
import unnamed.JobSupport as ChildJob

open class TerminalNode(parent: Job) : ChildJob(true) {
    // 沿父任务链向上查找，只要有一个任务 isLeaf() 为 true 即为 true
    private val leaf = run {
        attachToParent(parent)
        var node = parentHandle() as? JobHandleNode
        while (node != null) {
            // The walk stops at the first ancestor reporting isLeaf(); a handle that is not a
            // JobHandleNode ends it with false.
            if (node.job.isLeaf()) return@run true
            node = node.job.parentHandle() as? JobHandleNode
        }
        false
    }

    final override fun isLeaf(): Boolean = leaf

    final override fun isEnd(): Boolean = true
}
