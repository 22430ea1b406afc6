/*
 * Wraps an okio Source and passes reads, timeout and close straight to it, so subclasses override
 * only the calls they change.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * A source which forwards all calls to another source.
 */
abstract class ForwardingSource
/** Constructs a new source that delegates to `delegate`.  */
    (
    private val delegate: Source,
) : Source {

    /**
     * Returns the source to which this source delegates method calls.
     */
    fun _deprecated_delegate(): Source = delegate

    /**
     * @return source to which this source delegates method calls.
     */
    fun delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    // Prints the concrete subclass's simple name followed by the delegate in parentheses.
    override fun toString(): String = javaClass.simpleName + "(" + delegate + ")"
}
