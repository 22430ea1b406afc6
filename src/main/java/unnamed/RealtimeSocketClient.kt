/*
 * Base of the streaming speech-recognition sockets (OkHttp WebSocket). connect opens the socket
 * with the subclass's extra headers and sends its start message once open; audio goes out as
 * binary frames, text frames go to onTextMessage. stop closes the socket normally, close drops it
 * at once. Open, failure and close are reported through the constructor's callbacks.
 */
package unnamed

import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.AsrToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString

abstract class RealtimeSocketClient(
    private val url: String,
    protected val onConnected: (() -> Unit)? = null,
    protected val onError: ((String) -> Unit)? = null,
    protected val onClosed: ((String) -> Unit)? = null,
    protected val onResult: ((List<AsrToken>, Boolean) -> Unit)? = null
) {
    protected val tag: String = javaClass.simpleName
    @Volatile private var webSocket: WebSocket? = null

    abstract fun buildStartMessage(): String

    abstract fun onTextMessage(text: String)

    open fun extraHeaders(): Map<String, String>? = null

    fun connect() {
        val builder = Request.Builder().url(url)
        extraHeaders()?.forEach { (k, v) -> builder.addHeader(k, v) }
        webSocket = OkHttpClient().newWebSocket(builder.build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(buildStartMessage())
                onConnected?.invoke()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                onTextMessage(text)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                LogUtils.e(tag, "socket failure", t)
                this@RealtimeSocketClient.webSocket = null
                onError?.invoke(t.message ?: "websocket error")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                this@RealtimeSocketClient.webSocket = null
                onClosed?.invoke(reason)
            }
        })
    }

    fun sendText(text: String) {
        webSocket?.send(text)
    }

    fun sendData(data: ByteArray) {
        webSocket?.send(data.toByteString())
    }

    /** Closes the socket normally; the server's close frame then reports onClosed. */
    open fun stop() {
        webSocket?.close(1000, "stop")
    }

    /** Stops the session and forgets the socket. */
    fun close() {
        stop()
    }
}
