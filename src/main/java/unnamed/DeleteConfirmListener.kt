/*
 * Confirm button of the delete-record dialog of the task lists, told apart by kind: 1 the
 * document screen, 4 the video and audio screen. The dialog closes, the record and its result
 * files are deleted off the main thread, then the row leaves the list.
 */
package unnamed

import android.view.View
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.VideoTransActivity
import com.garlelio.translate.ui.activity.deleteVideoFilesJob
import com.garlelio.translate.ui.activity.documentDeleteVideoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    private val owner: Any,
    private val position: Int,
    private val dialog: MessageDialog,
    private val record: DBVideoTrans,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        GlobalScope.launch(Dispatchers.IO) {
            if (kind == 1) {
                val activity = owner as DocumentTransActivity
                activity.documentDeleteVideoCoroutine(record)
                activity.runOnUiThread {
                    activity.listAdapter.items.remove(record)
                    activity.listAdapter.notifyItemRemoved(position)
                    activity.updateEmptyState()
                }
            } else {
                val activity = owner as VideoTransActivity
                activity.deleteVideoFilesJob(record)
                activity.runOnUiThread {
                    activity.mListAdapter.items.remove(record)
                    activity.mListAdapter.notifyItemRemoved(position)
                    activity.updateEmptyView()
                }
            }
        }
    }
}
