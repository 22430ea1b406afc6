/*
 * A SentinelNode camera state whose preview is itself and which always reports running.
 */
package unnamed

class SelectableItem : SentinelNode(), CameraState {
    override fun getPreview(): SelectableItem = this
    override val isRunning: Boolean
        get() = true

    override fun toString(): String {
        return super.toString()
    }
}
