/*
 * Base for web socket event handlers: every callback does nothing by default, so subclasses
 * override only the events they need, and onOpen alone receives the concrete RealWebSocket.
 */
package unnamed

import okhttp3.Response as ServerResponse
import okhttp3.WebSocket as WebSocketSender
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString as ByteBlock

abstract class SocketListener : WebSocketListener() {
    open fun onTextMessage(webSocket: WebSocketSender, text: String) {}
    open fun onBytesMessage(webSocket: WebSocketSender, bytes: ByteBlock) {}
    open fun onOpen(webSocket: RealWebSocket, response: ServerResponse) {}
    open fun onFailure(webSocket: WebSocketSender, t: Throwable) {}
    override fun onClosed(webSocket: WebSocketSender, code: Int, reason: String) {}
    override fun onClosing(webSocket: WebSocketSender, code: Int, reason: String) {}

    // OkHttp's WebSocketListener events, passed on to the methods above under their names here.
    override fun onMessage(webSocket: WebSocketSender, text: String) = onTextMessage(webSocket, text)
    override fun onMessage(webSocket: WebSocketSender, bytes: ByteBlock) = onBytesMessage(webSocket, bytes)
    // OkHttp opens every web socket as a RealWebSocket.
    override fun onOpen(webSocket: WebSocketSender, response: ServerResponse) = onOpen(webSocket as RealWebSocket, response)
    override fun onFailure(webSocket: WebSocketSender, t: Throwable, response: ServerResponse?) = onFailure(webSocket, t)
}
