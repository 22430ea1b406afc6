/*
 * The handle a JobSupport gives a child it attaches: it sits in the parent's handler list,
 * cancels the child when the parent is cancelled, and passes a failure of the child up to the
 * parent through childCancelled.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.Job

class JobHandleNode(@JvmField val childJob: ChildJob) : JobNode(), ChildHandle {
    override val parent: Job get() = job

    override fun invoke(cause: Throwable?) = childJob.parentCancelled(job)

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)
}
