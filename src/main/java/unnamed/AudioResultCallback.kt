/*
 * Receives the translation of one audio chunk for an AudioTransTask. Each reply's original and
 * translated texts are appended to the task (original text in errorText, translation in
 * resultText); while chunks remain in the task's fileList the next one is sent, and after the last
 * the joined texts go to the task's callback as one TransBjAudio2Result. A failed chunk ends the
 * chain with the server's reason; nothing is reported once the task is cancelled.
 */
package unnamed

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.data.beans.TransBjText2Bean
import com.garlelio.translate.recognition.AudioTransTask

class AudioResultCallback(
    val task: AudioTransTask,
    val filePath: String,
    val from: String,
    val to: String,
    val position: Int
) : Observer<TransBjText2Bean> {

    override fun onChanged(value: TransBjText2Bean) {
        if (task.cancelled) return
        if (!value.isSuccess) {
            LogUtils.d("translateAudio $filePath error")
            task.callback.onError(value.error_reason ?: "翻译失败，请重试")
            return
        }
        LogUtils.d("translateAudio $filePath success")
        task.errorText += value.translation?.originalText ?: ""
        task.resultText += value.translation?.result ?: ""
        if (task.fileList.isNotEmpty()) {
            val next = task.fileList.removeAt(0)
            task.transClient.translateAudio(from, to, task.modelId, next, "0")
                .observeForever(AudioResultCallback(task, next, from, to, position))
            return
        }
        if (task.errorText.isEmpty() || task.resultText.isEmpty()) {
            task.callback.onError("未识别到文字")
            return
        }
        val result = TransBjAudio2Result()
        result.originalText = task.errorText
        result.result = task.resultText
        result.isToSpeak = value.translation?.isToSpeak ?: false
        result.isFromSpeak = value.translation?.isFromSpeak ?: false
        result.langFrom = from
        result.langTo = to
        task.callback.onResult(result)
    }
}
