/*
 * Adapts a blocking InputStream to ByteSource by reading straight into the tail segment of a
 * SegmentBuffer. Each read checks the IoTimeout first, fills at most the free space of that one
 * segment, and then updates the segment limit and the buffer size together.
 */
package unnamed

import unnamed.CoroutineUtils as CoroutineLauncher
import java.io.IOException
import java.io.InputStream

class InputStreamSource(
    private val input: InputStream,
    private val timeout: IoTimeout
) : ByteSource {

    @Throws(IOException::class)
    override fun read(sink: SegmentBuffer, byteCount: Long): Long {

        if (byteCount == 0L) return 0
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        return try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // 8192 is the size of one segment
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            // Example: with tail.limit 8000 and byteCount 500, maxToCopy is 192, so one call never
            // crosses a segment boundary.
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            // At end of stream an empty tail is unlinked and returned to SegmentPool, so the
            // buffer keeps no empty segment.
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // Nothing was written into the tail segment: release it
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            bytesRead.toLong()
        } catch (e: AssertionError) {
            if (CoroutineLauncher.shouldWrapAsIoException(e)) throw IOException(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
