/*
 * Defines a buffered byte sink that is also an NIO WritableByteChannel. The write methods put
 * bytes into the buffer and return the sink, so calls can be chained. Bytes move onward only
 * through emit, emitCompleteSegments or flush. writeAllFrom reads a whole source into the sink and
 * returns a Long count.
 */
package unnamed

import okio.Buffer
import okio.ByteString

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface ByteSink : Sink, WritableByteChannel {
    fun getBuffer(): Buffer

    @Throws(IOException::class)
    fun writeAllFrom(source: ByteSource): Long

    fun getOutputBuffer(): Buffer

    @Throws(IOException::class)
    fun emit(): ByteSink

    @Throws(IOException::class)
    fun emitCompleteSegments(): ByteSink

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun write(source: ByteArray): ByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    @Throws(IOException::class)
    fun writeByte(value: Int): ByteSink

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): ByteSink

    @Throws(IOException::class)
    fun writeDecimalLong(value: Long): ByteSink

    @Throws(IOException::class)
    fun writeHexLong(value: Long): ByteSink

    @Throws(IOException::class)
    fun writeInt(value: Int): ByteSink

    @Throws(IOException::class)
    fun writeShort(value: Int): ByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink

    /**
     * The string comes last, after the begin and end indexes into it.
     */
    @Throws(IOException::class)
    fun writeUtf8Range(beginIndex: Int, endIndex: Int, string: String): ByteSink
}
