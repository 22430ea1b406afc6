/*
 * Adapts a two-slot queued decoder to subtitle text. Each input buffer's bytes go to the
 * subclass's decodeBuffer, and the resulting CueTimeline is stored in the paired output buffer
 * with the input's time and subsample offset. Errors from decodeBuffer are returned rather than
 * thrown, because decode reports failure through its return value.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BufferDecoder extends QueuedDecoder<TextInputBuffer, TextOutputBuffer, TextDecoderException>
        implements TextDecoder {

    public BufferDecoder(String inputBufferAllocationSize) {
        super(new TextInputBuffer[2], new TextOutputBuffer[2]);
        // Every input buffer must still be in the available pool, or the loop below would not
        // reach all of them.
        Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
        for (InputBuffer inputBuffer : availableInputBuffers) {
            // Preallocates 1024 bytes in each input buffer.
            inputBuffer.ensureCapacity(1024);
        }
    }

    @Override
    public final void seekTo(long positionUs) {
        // no-op
    }

    @Override
    public final TextInputBuffer createInputBuffer() {
        return new TextInputBuffer();
    }

    @Override
    public final DecoderTextOutputBuffer createOutputBuffer() {
        return new DecoderTextOutputBuffer(this);
    }

    @Override
    public final TextDecoderException createUnexpectedDecodeException(
            Throwable error) {
        return new TextDecoderException("Unexpected decode error", error);
    }

    @Override
    public final TextDecoderException decode(
            InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        TextInputBuffer bufferInput = (TextInputBuffer) inputBuffer;
        TextOutputBuffer textOutput = (TextOutputBuffer) outputBuffer;
        try {
            ByteBuffer buffer = bufferInput.data;

            // Throws NullPointerException if the input buffer holds no data.
            buffer.getClass();
            // Requires an array-backed buffer; the limit, not the array length, bounds the valid
            // bytes.
            byte[] bytes = buffer.array();
            int limit = buffer.limit();
            CueTimeline subtitle = decodeBuffer(limit, bytes, reset);
            textOutput.setContent(
                    bufferInput.timeUs,
                    subtitle,
                    bufferInput.subsampleOffsetUs);
            // Clear the highest flag bit.
            textOutput.flags &= 0x7fffffff;

            // null tells the caller the decode succeeded.
            return null;
        } catch (TextDecoderException e) {
            return e;
        }
    }

    public abstract CueTimeline decodeBuffer(
            int limit, byte[] bytes, boolean reset)
            throws TextDecoderException;
}
