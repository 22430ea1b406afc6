/*
 * Reports a progress value on the UI thread; kind picks the screen. Kind 4 shows the upgrade
 * download's percentage in MainActivity's upgrade dialog.
 */
package unnamed

import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.MainActivity

class ProgressRunnable(private val progress: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as MainActivity
                activity.upgradeHelper?.showMessage(activity.getString(R.string.upgrade_progress, progress))
            }
        }
    }
}
