/*
 * Base for web socket event handlers: every callback does nothing by default, so subclasses
 * override only the events they need, and onOpen alone receives the concrete RealWebSocket.
 */
package unnamed

import okhttp3.internal.ws.RealWebSocket

abstract class SocketListener {
    open fun onTextMessage(webSocket: WebSocketSender, text: String) {}
    open fun onBytesMessage(webSocket: WebSocketSender, bytes: ByteBlock) {}
    open fun onOpen(webSocket: RealWebSocket, response: ServerResponse) {}
    open fun onFailure(webSocket: WebSocketSender, t: Throwable) {}
    open fun onClosed(webSocket: WebSocketSender, code: Int, reason: String) {}
    open fun onClosing(webSocket: WebSocketSender, code: Int, reason: String) {}
}
