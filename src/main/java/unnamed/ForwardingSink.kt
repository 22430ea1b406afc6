/*
 * Okio Sink wrapper that forwards write, flush, timeout and close to a delegate unchanged, so
 * subclasses can override single calls such as write to observe bytes in transit.
 */
package unnamed

import okio.Buffer
import okio.Sink

abstract class ForwardingSink(delegate: Sink) : Sink {
    @get:JvmName("delegate") val delegate: Sink = delegate

    fun _deprecated_delegate(): Sink = delegate

    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

    override fun flush() = delegate.flush()

    override fun timeout() = delegate.timeout()

    override fun close() = delegate.close()

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
