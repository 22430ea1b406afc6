/*
 * Clears the owner's projection reference when the MediaProjection reports that it has stopped.
 */
package unnamed

import android.media.projection.MediaProjection

internal class ProjectionStopCallback constructor(private val owner: ProjectionRecorder) :
    MediaProjection.Callback() {
    override fun onStop() {
        owner.mediaProjection = null
    }
}
