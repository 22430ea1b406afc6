/*
 * Bridges AudioTransTask.Callback to the session's callback. Results pass through unchanged, but
 * every error is replaced by one fixed retry message and the original error text is dropped.
 */
package unnamed

import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.recognition.AudioTransTask

class RecognitionCallback(
    @JvmField val session: RecognitionSession
) : AudioTransTask.Callback {
    override fun onError(error: String) {
        session.callback.onError("翻译失败，请重试")
    }

    override fun onResult(result: TransBjAudio2Result) {
        session.callback.onResult(result)
    }
}
