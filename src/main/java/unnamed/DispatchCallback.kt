/*
 * Observes the file translation request of a recognition session (kind 29): the task id of an
 * accepted request goes to the session's callback as its partial result, to be polled later; a
 * refused or failed request is reported as an error.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.FileTransBean

class DispatchCallback(private val session: RecognitionSession, private val kind: Int) : Observer<FileTransBean> {
    override fun onChanged(value: FileTransBean) {
        if (value.isSuccess && value.taskId != null) {
            session.callback.onPartialResult(value.taskId)
        } else {
            session.callback.onError(value.msg ?: "翻译失败，请重试")
        }
    }
}
