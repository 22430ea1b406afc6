/*
 * Adapts OutputStream writes onto a Buffer sink, forwarding single bytes and array slices
 * unchanged; flush and close leave the sink untouched.
 */
package unnamed

import okio.Buffer

import java.io.OutputStream

class BufferOutputStream(val sink: Buffer): OutputStream() {

    override fun write(b: Int) {
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, off: Int, len: Int) {
        sink.write(data, off, len)
    }

    override fun flush() {
    }

    override fun close() {
    }

    override fun toString() = "$sink.outputStream()"
}
