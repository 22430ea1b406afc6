/*
 * Hands the photo translation camera's server answer (kind 4) to its TranslateTask's callback,
 * unless the task was cancelled meanwhile: a success as the rendered image, its text and the
 * fast-mode hint, a failure as the error code and message.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.TransImageOcrBean
import com.garlelio.translate.data.beans.TransYDRespone
import java.io.File

class Disposable(
    private val task: TranslateTask,
    private val kind: Int,
    private val toLang: String,
    private val postedFile: File
) : Observer<TransImageOcrBean> {
    override fun onChanged(value: TransImageOcrBean) {
        if (task.cancelled) return
        if (value.dataState == DataState.STATE_SUCCESS) {
            val respone = TransYDRespone()
            respone.renderImage = value.renderImage
            respone.transResultText = value.transResultText
            respone.isRecommendFast = value.isRecommendFast
            respone.lanTo = toLang
            task.callback.onTranslateSuccess(respone)
        } else {
            task.callback.onTranslateError(TransYDRespone(value.error_code.toString(), value.msg ?: value.error_reason))
        }
    }
}
