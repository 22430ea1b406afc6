/*
 * Runnables of the document screen, told apart by kind: 0 polls the pending task (posted every
 * minute), 1 shows the download dialog when a download starts, 2 closes it once the file is saved
 * and 3 reloads the list from the database.
 */
package unnamed

import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.documentLoadDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityRunnable(private val activity: DocumentTransActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.refreshTaskStatus()
            1 -> activity.downloadDialog?.show()
            else -> {
                if (kind == 2) activity.downloadDialog?.dismiss()
                GlobalScope.launch(Dispatchers.IO) { activity.documentLoadDataCoroutine() }
            }
        }
    }
}
