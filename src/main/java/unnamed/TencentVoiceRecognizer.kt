/*
 * The owner of a Tencent recognition socket as its listener sees it: the socket, its connected
 * and user-closed flags and the callback that receives the results.
 */
package unnamed

import okhttp3.WebSocket

class TencentVoiceRecognizer(val callback: OcrCallback2) {
    var isConnected = false
    var isUserClosed = false
    var webSocket: WebSocket? = null
}
