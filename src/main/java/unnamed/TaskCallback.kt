/*
 * The video screen's callback for one VideoTransTask: either way the processing dialog closes; a
 * finished step reloads the list, an error is shown.
 */
package unnamed

import com.garlelio.translate.recognition.VideoTransTask
import com.garlelio.translate.ui.activity.VideoTransActivity

class TaskCallback(private val activity: VideoTransActivity) : VideoTransTask.TransCallback {
    override fun onError(msg: String?) {
        activity.runOnUiThread {
            activity.loadingDialog?.dismiss()
            ToastUtil.show(msg ?: "翻译失败，请重试")
        }
    }

    override fun onFinish() {
        activity.loadingDialog?.dismiss()
        activity.loadData()
    }
}
