/*
 * Base for web socket event handlers: every callback does nothing by default, so subclasses
 * override only the events they need, and onOpen alone receives the concrete RealWebSocket.
 */
package unnamed

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

abstract class SocketListener : WebSocketListener() {
    open fun onTextMessage(webSocket: WebSocket, text: String) {}
    open fun onBytesMessage(webSocket: WebSocket, bytes: ByteString) {}
    open fun onOpen(webSocket: RealWebSocket, response: Response) {}
    open fun onFailure(webSocket: WebSocket, t: Throwable) {}
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

    // OkHttp's WebSocketListener events, passed on to the methods above under their names here.
    override fun onMessage(webSocket: WebSocket, text: String) = onTextMessage(webSocket, text)
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onBytesMessage(webSocket, bytes)
    // OkHttp opens every web socket as a RealWebSocket.
    override fun onOpen(webSocket: WebSocket, response: Response) = onOpen(webSocket as RealWebSocket, response)
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onFailure(webSocket, t)
}
