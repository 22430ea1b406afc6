/*
 * The two empty states of a JobSupport with no handler yet: EMPTY_NEW for a job that has not
 * started and EMPTY_ACTIVE for a running one. JobNode.dispose puts EMPTY_ACTIVE back.
 */
package unnamed

class EmptyState(override val isRunning: Boolean) : CameraState {
    override fun getPreview(): SelectableItem? = null
    override fun toString(): String = "Empty{${if (isRunning) "Active" else "New"}}"
}

object JobStates {
    @JvmField
    val EMPTY_NEW = EmptyState(false)

    @JvmField
    val EMPTY_ACTIVE = EmptyState(true)
}
