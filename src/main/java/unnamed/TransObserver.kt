/*
 * Observers of the document screen. Built (record, activity) it takes a polled task state: a
 * changed status is stored (and a finished task's result url) and the spinner stops. Built
 * (activity, record) it takes the reply to a translation request: the processing dialog closes;
 * an accepted request stores its task id with status 0 and reloads the list, a refused one is shown.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.activity.DocumentTransActivity
import com.garlelio.translate.ui.activity.documentLoadDataCoroutine
import com.garlelio.translate.ui.activity.documentRefreshDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransObserver private constructor(
    private val record: DBVideoTrans,
    private val activity: DocumentTransActivity,
    private val polling: Boolean
) : Observer<Any> {

    constructor(record: DBVideoTrans, activity: DocumentTransActivity) : this(record, activity, true)

    constructor(activity: DocumentTransActivity, record: DBVideoTrans) : this(record, activity, false)

    override fun onChanged(value: Any) {
        if (polling) {
            val bean = value as DocumentTaskBean
            if (bean.isSuccess && bean.status != record.status) {
                record.status = bean.status
                GlobalScope.launch(Dispatchers.IO) { activity.documentRefreshDataCoroutine(record, bean) }
            }
            activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.garlelio.translate.R.id.swipeRefreshLayout).isRefreshing = false
        } else {
            val bean = value as FileTransBean
            activity.processDialog?.dismiss()
            if (bean.isSuccess) {
                record.status = 0
                record.taskId = bean.taskId
                GlobalScope.launch(Dispatchers.IO) {
                    DataManager.getInstance().database.videoTransDao().updateStatus(record.id, bean.taskId ?: "", 0)
                    activity.documentLoadDataCoroutine()
                }
            } else {
                ToastUtil.show(bean.msg ?: "翻译失败，请重试")
            }
        }
    }
}
