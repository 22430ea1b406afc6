/*
 * Passes the events of a real-time recognition web socket to the recognizer's listener and keeps
 * the recognizer's connected flag current. Opening sets the flag and reports the start. Closing
 * and failure clear the flag, and failure also closes and drops the socket before reporting an
 * error. Each text message is parsed as JSON. An error code other than 0 becomes an error, a
 * started action reports the request id as progress, and the first result sends partial sentences
 * to onSuccess and final ones to onResult.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.audio.model.VoiceYdAskModel
import com.garlelio.translate.recognition.model.OcrKdRespone
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket

class YoudaoSocketListener(val recognizer: RealtimeSocketListener) : SocketListener() {
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.d("Youdao onClosed")
        recognizer.connected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable) {
        LogUtils.e("Youdao onFailure", t)
        recognizer.connected = false
        LogUtils.d("Youdao closeSocket")
        // Close code 1000 is the normal-closure code of the WebSocket standard.
        recognizer.webSocket?.close(1000, "user close")
        recognizer.webSocket = null
        recognizer.listener.onError("ws网络连接失败")
    }

    override fun onTextMessage(webSocket: WebSocket, text: String) {
        super.onTextMessage(webSocket, text)
        LogUtils.d("Youdao onMessage=$text")
        try {
            if (TextUtils.isEmpty(text)) {
                return
            }
            val voiceYdAskModel = GsonUtils.fromJson(text, VoiceYdAskModel::class.java)
            if (TextUtils.equals(voiceYdAskModel.errorCode, "0")) {
                if ("started" == voiceYdAskModel.action) {
                    recognizer.listener.onProgress(voiceYdAskModel.requestId)
                    return
                }
                if (voiceYdAskModel.result.isNotEmpty()) {
                    val st = voiceYdAskModel.getResult().get(0).st
                    if (st.isPartial) {
                        recognizer.listener.onSuccess(OcrKdRespone(st.sentence))
                    } else {
                        recognizer.listener.onResult(OcrKdRespone(st.sentence))
                    }
                }
            } else {
                recognizer.listener.onError(voiceYdAskModel.msg ?: "ws链接异常")
            }
        } catch (e: Exception) {
            // Exceptions from parsing or from the listener are only logged and never passed to
            // onError.
            LogUtils.e("Youdao onMessage error",e)
        }
    }

    override fun onOpen(webSocket: RealWebSocket, response: Response) {
        LogUtils.d("Youdao onOpen")
        recognizer.connected = true
        recognizer.listener.onStart()
    }

}
