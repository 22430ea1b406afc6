/*
 * Codec worked by swapping buffers: callers dequeue input, queue it back filled, dequeue output,
 * and flush or release it.
 */
package unnamed;

public interface Codec<I, O, E extends CodecException> {
    void flush();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(CodecInputBuffer inputBuffer) throws CodecException;

    void release();

    O dequeueOutputBuffer() throws E;
}
