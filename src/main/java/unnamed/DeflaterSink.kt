/*
 * Compresses bytes written to it with a Deflater and passes the output to a buffered sink. write
 * hands each head segment of the source to the deflater and calls drain, which deflates into a
 * writable segment of the sink's buffer and emits after every chunk until the deflater asks for
 * more input. flush drains with SYNC_FLUSH before flushing the sink. close finishes the stream,
 * ends the deflater and closes the sink.
 */
package unnamed

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    @JvmField val sink: ByteSink,
    @JvmField val deflater: Deflater,
) : Sink {
    @JvmField
    var closed: Boolean = false

    /**
     * Wraps a plain Sink with CoroutineUtils.buffer so that drain has an output buffer to deflate
     * into.
     */
    constructor(sink: Sink, deflater: Deflater) : this(CoroutineUtils.buffer(sink), deflater)

    /**
     * Deflates into the head segment of [sink]'s buffer until the deflater needs more input.
     * With [syncFlush] the deflater also flushes its pending output.
     */
    @Throws(IOException::class)
    @IgnoreJRERequirement
    fun drain(syncFlush: Boolean) {
        val buffer = sink.getOutputBuffer()
        while (true) {
            val s = buffer.writableSegment(1)
            // Number of bytes the deflater was able to populate in the segment
            val deflated =
                if (syncFlush) {
                    // 8192 - s.limit is the room left in the segment; a segment with limit 100
                    // leaves 8092 bytes for the deflater.
                    deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit)
                }

            if (deflated > 0) {
                // Limit and buffer size rise together so the buffer's byte count matches its
                // segments before emit pushes them on.
                s.limit += deflated
                buffer.size += deflated
                sink.emit()
            } else if (deflater.needsInput()) {
                // Nothing was written into this segment, so hand it back to the pool.
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                // Returns only here; a zero result while the deflater still holds input just loops
                // again.
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        CoroutineUtils.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Cannot be null, because checkOffsetAndCount ensures the source holds at least
            // byteCount bytes while remaining is positive.
            val head = source.head!!
            // We can't deflate more than head.limit and we can't deflate more than byteCount
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)
            drain(false)
            // The source is advanced only after drain, which returns once the deflater has taken
            // all of this input.
            source.size -= toDeflate.toLong()
            head.pos += toDeflate

            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
            remaining -= toDeflate.toLong()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        drain(true)
        sink.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Every step is attempted; the first failure is rethrown at the end.
        var thrown: Throwable? = null

        // Emit deflated data to the underlying sink.
        try {
            deflater.finish()
            drain(false)
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even when a step failed, so a repeated close does not retry those steps.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
