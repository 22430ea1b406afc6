/*
 * Posted to Pdf2WordActivity's UI thread after a stored task changed: action 1 after a status
 * refresh (RefreshTaskJob), action 2 after a picked file was added (SaveUriJob2). Both reload the
 * list from the database on IO through LoadDataJob.
 */
package unnamed

import com.garlelio.translate.ui.activity.LoadDataJob
import com.garlelio.translate.ui.activity.Pdf2WordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UiRunnable(private val activity: Pdf2WordActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            1, 2 -> {
                if (activity.isDestroyed) return
                GlobalScope.launch(Dispatchers.IO) { LoadDataJob(activity).run() }
            }
        }
    }
}
