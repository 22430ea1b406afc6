/*
 * Contract for reporting whether a camera is running and exposing its preview item.
 */
package unnamed

interface CameraState {

    fun isRunning(): Boolean

    fun getPreview(): SelectableItem
}
