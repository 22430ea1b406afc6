/*
 * Routes events from the recognition web socket to its owning TencentVoiceRecognizer. It sets the
 * connected flag on open and parses each text frame as VoiceTxAskModel. It then dispatches
 * progress, partial or final results, or errors through owner.callback. Close and failure both
 * clear the flag, and failure also drops the owner's socket.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.audio.model.VoiceTxAskModel
import com.garlelio.translate.recognition.model.OcrKdRespone
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.toByteString

class TencentSocketListener (private val owner: TencentVoiceRecognizer) : SocketListener() {


    override fun onOpen(webSocket: RealWebSocket, response: Response) {
        LogUtils.d("Tencent onOpen")
        owner.isConnected = true
        owner.callback.onStart()
    }

    override fun onTextMessage(webSocket: WebSocket, text: String) {
        super.onTextMessage(webSocket, text)
        LogUtils.d("Tencent onMessage=$text")
        try {
            // Empty frames are ignored. A parse or callback exception is only logged, so one bad
            // frame does not end the stream.
            if (TextUtils.isEmpty(text)) return
            val response = GsonUtils.fromJson(text, VoiceTxAskModel::class.java)
            if (response.code == 0) {
                // With code 0 and neither a messageId nor a result, the frame only carries the
                // voiceId, which goes to onProgress.
                if (TextUtils.isEmpty(response.messageId) && response.result == null) { //开始识别的回包
                    owner.callback.onProgress(response.voiceId)
                } else {
                    if (response.result != null) {
                        // Any sliceType other than 2 is sent to onSuccess as an interim update. A
                        // null text becomes an empty string.
                        if (response.result.sliceType == 2) { //一句话最终识别结果
                            owner.callback.onResult(OcrKdRespone(response.result.result ?: ""))
                        } else {
                            owner.callback.onSuccess(OcrKdRespone(response.result.result ?: ""))
                        }
                    }
                }
            } else {
                // A nonzero code is reported with the server message, or with a fixed fallback
                // text.
                owner.callback.onError(response.message ?: "ws链接异常")
            }
        } catch (ex: Exception) {
            LogUtils.e("Tencent onMessage error", ex)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.d("Tencent onClosed")
        owner.isConnected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable) {
        LogUtils.e("Tencent onFailure", t)
        owner.isConnected = false
        LogUtils.d("Tencent closeSocket")
        owner.webSocket?.close(1000, "user close")
        owner.webSocket = null
        // Skipped when isUserClosed is set, so a deliberate close is not reported as a network
        // failure.
        if (!owner.isUserClosed) {
            owner.callback.onError("ws网络连接失败")
        }
    }
}

/**
 * The live-voice recognition client of the "tx" channel: opens the recognition web socket (events
 * handled by TencentSocketListener, which reports to callback), streams the recorder's PCM chunks as
 * binary frames while connected, and on stop sends the end message and closes the socket; a stop
 * marks the close as the user's, so it is not reported as a network failure.
 */
class TencentVoiceRecognizer(@JvmField val callback: OcrCallback2) : ChunkSink {
    @Volatile
    var isConnected = false
    var isUserClosed = false
    var webSocket: RealWebSocket? = null

    fun start(url: String) {
        webSocket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), TencentSocketListener(this)) as RealWebSocket
    }

    override fun write(size: Int, data: ByteArray) {
        val socket = webSocket
        if (socket != null && isConnected) socket.send(data.toByteString(0, size))
    }

    override fun stop() {
        isUserClosed = true
        if (isConnected) webSocket?.send("{\"type\": \"end\"}")
        isConnected = false
        webSocket?.close(1000, "user close")
        webSocket = null
    }
}
