/*
 * Runnables of the video screen, told apart by kind: 0 polls the pending task (posted every
 * minute), 1 reloads the list after an import.
 */
package unnamed

import com.garlelio.translate.ui.activity.VideoTransActivity

class ActivityTask(private val activity: VideoTransActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.queryTaskStatus()
            else -> activity.loadData()
        }
    }
}
