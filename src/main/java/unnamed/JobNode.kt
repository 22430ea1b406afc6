/*
 * JobNode is a CancelHandler that also reports itself as a running CameraState with no preview.
 * Its dispose detaches it from its job, so job must be assigned first. If the job's state is a
 * CameraState with a non-null preview, the node removes itself from there. If the state is this
 * very node, it compare-and-sets the state to JobStates.EMPTY_ACTIVE. Any other state means there
 * is nothing left to detach.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import unnamed.JobSupport as ChildJob

@Suppress("LeakingThis")
abstract class JobNode : CancelHandler(),
    DisposableHandle,
    CameraState {

    final override fun getPreview(): SelectableItem? = null

    final override val isRunning: Boolean get() = true

    lateinit var job: ChildJob

    final override fun dispose() {
        val currentJob = job
        while (true) {
            val state = currentJob.currentState()
            if (state !is JobNode) {
                // the node still sits in a list: unlink it from there
                if (state is CameraState && state.getPreview() != null) {
                    remove()
                }
                return
            }
            if (state !== this) {
                return
            }
            // The CAS is retried while the state still equals this node; if another thread changed
            // it, the outer loop re-reads the state and decides again.
            val updater = ChildJob.stateUpdater
            var replaced: Boolean
            while (true) {
                if (updater.compareAndSet(currentJob, state, JobStates.EMPTY_ACTIVE)) {
                    replaced = true
                    break
                }
                if (updater.get(currentJob) !== state) {
                    replaced = false
                    break
                }
            }
            if (replaced) {
                return
            }
        }
    }

    final override fun toString(): String = "${this::class.java.simpleName}@${Debug.hexHash(this)}[job@${Debug.hexHash(job)}]"
}
