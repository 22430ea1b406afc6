/*
 * Streams byte chunks to a websocket as binary frames while connected. On stop it sends an end
 * message, closes with the normal code 1000 and drops the socket.
 */
package unnamed

import com.blankj.utilcode.util.LogUtils
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString.Companion.toByteString

class RealtimeSocketListener(val listener: OcrCallback2) : ChunkSink {
    var connected: Boolean = false
    var webSocket: RealWebSocket? = null

    override fun write(size: Int, bytes: ByteArray) {
        val socket = webSocket
        if (socket != null && connected)
            // Only the first size bytes are sent, so the array can be longer than the data it
            // carries.
            socket.send(bytes.toByteString(0, size))
    }

    override fun stop() {
        LogUtils.d("Youdao stop")
        //发送一个带end=true的参数表示已结束
        webSocket?.let {socket ->
            if (connected) {
                webSocket?.send("{\"end\": \"true\"}")
            }
        }
        // connected is cleared before closing, so later writes send nothing.
        connected = false
        LogUtils.d("Youdao closeSocket")
        webSocket?.close(1000, "user close")
        // Nulling the socket lets write and a repeated stop skip it.
        webSocket = null
    }
}
