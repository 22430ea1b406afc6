/*
 * Sends a fixed ByteString as an OkHttp request body with an optional media type.
 */
package unnamed

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

/** [RequestBody] implementation for okio [ByteString]s.  */
internal class BufferRequestBody(
    private val content: ByteString,
    private val mediaType: MediaType?
) : RequestBody() {
    override fun contentType(): MediaType? = mediaType

    /**
     * Known in advance from the byte size, so the length can be declared before the body is
     * written.
     */
    override fun contentLength(): Long = content.size.toLong()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Writes the whole content on every call, so the body can be written more than once.
        sink.write(content)
    }
}
