/*
 * Contract for reporting whether a camera is running and exposing its preview item.
 */
package unnamed

interface CameraState {

    val isRunning: Boolean

    fun getPreview(): SelectableItem?
}
