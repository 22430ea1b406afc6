/*
 * Codec worked by swapping buffers: callers dequeue input, queue it back filled, dequeue output,
 * and flush or release it.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

public interface Codec<I, O, E extends DecoderException> {
    void flush();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(DecoderInputBuffer inputBuffer) throws DecoderException;

    void release();

    O dequeueOutputBuffer() throws E;
}
