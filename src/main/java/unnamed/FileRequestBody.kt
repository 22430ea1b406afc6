/*
 * Request body that streams a file's bytes into the sink, taking Content-Length from
 * File.length().
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

class FileRequestBody(
    val file: File,
    val mediaType: MediaType?
) : RequestBody() {
    override fun contentLength() = file.length()

    override fun contentType() = mediaType

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
