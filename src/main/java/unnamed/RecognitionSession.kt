/*
 * Holds the mutable state of one recognition run: its id, started flag, recognizer task, uploader,
 * video conversion record and accumulated result and error text. The callback receives final,
 * partial and error results.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.recognition.AudioTransTask

/**
 * 识别会话管理
 */
class RecognitionSession(
    val sessionId: Int,
    val callback: RecognitionCallback
) {
    var started: Boolean = false
    var recognizer: AudioTransTask? = null     // 识别实例
    internal var audioRecorder: OssUploader? = null
    var videoTrans: DBVideoTrans? = null       // 当前视频转换信息
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper()) // 主线程 Handler
    var resultText: String = ""
    var errorText: String = ""

    /**
     * 识别回调接口
     */
    interface RecognitionCallback {
        fun onResult(result: TransBjAudio2Result?)
        fun onError(error: String)
        fun onPartialResult(partial: String)
    }
}
