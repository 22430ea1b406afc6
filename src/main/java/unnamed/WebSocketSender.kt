/*
 * Sends text or binary frames and closes with a code and a reason, and each call reports a
 * Boolean.
 */
package unnamed

import okio.ByteString

interface WebSocketSender {
    fun send(text: String): Boolean

    fun send(bytes: ByteString): Boolean

    fun close(code: Int, reason: String?): Boolean
}
