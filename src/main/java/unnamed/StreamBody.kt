/*
 * Wraps a source, a content type and a length given at construction. Every source call returns the
 * same BufferedSource, so the body can be read through only once.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/** Response body that reads from a buffered source with a given content type and length. */
class StreamBody(
    private val source: BufferedSource,
    private val contentType: MediaType?,
    private val contentLength: Long
) : ResponseBody() {

    override fun contentLength(): Long {
        return contentLength
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun source(): BufferedSource {
        return source
    }
}
