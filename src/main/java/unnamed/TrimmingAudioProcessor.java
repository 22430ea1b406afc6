/*
 * Drops a fixed number of frames from the start of a 16-bit PCM stream and holds back a fixed
 * number of bytes at its end, counting the frames it trims. configure accepts the format and marks
 * the processor active. The next onFlush turns the frame counts into byte counts and sizes the
 * hold-back buffer. queueInput then skips the leading bytes and emits all but the newest
 * buffer.length bytes, which stay in buffer until later input pushes them out.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An audio processor that trims frames from the beginning and end of a 16-bit PCM stream.
 *
 */
public final class TrimmingAudioProcessor extends BaseAudioProcessor {

    /**
     * Read by configure and by the first onFlush after it; a later change has no effect until the
     * processor is configured again.
     */
    public int trimStartFrames;
    public int trimEndFrames;
    /**
     * Running total of frames removed at the start and frames dropped at end of stream; this class
     * never resets it.
     */
    public long trimmedFrames;

    /**
     * True from configure until the next onFlush, which uses it once to rebuild the trim state.
     */
    public boolean active;

    // Set up in onFlush once the stream format is known.
    public int remainingSkipBytes;
    /**
     * Holds the newest input bytes, which may belong to the trimmed end. Its length is the end
     * trim in bytes, and pendingOutputBytes says how much of it is filled.
     */
    public byte[] buffer;
    public int pendingOutputBytes;

    /** Creates a new audio processor for trimming samples from the start/end of data. */
    public TrimmingAudioProcessor() {
        buffer = Util.EMPTY_BYTE_ARRAY;
    }

    @Override
    public void onFlush() {
        if (active) {
            active = false;
            int bytesPerFrame = inputAudioFormat.bytesPerFrame;

            // Example: 16-bit stereo has 4 bytes per frame, so trimming 10 start frames skips 40
            // bytes and trimming 5 end frames gives a 20-byte buffer.
            int trimStartBytes = trimStartFrames * bytesPerFrame;

            remainingSkipBytes = trimStartBytes;
            int trimEndBytes = trimEndFrames * bytesPerFrame;

            buffer = new byte[trimEndBytes];
        }
        // Runs on every flush, active or not, so bytes held back before the flush are discarded.
        pendingOutputBytes = 0;
    }

    @Override
    public void onReset() {
        buffer = Util.EMPTY_BYTE_ARRAY;
    }

    // AudioProcessor implementation.

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        // Only encoding 2 (16-bit PCM) is supported.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        active = true;
        // Return the input format unchanged, or NOT_SET when there is nothing to trim.
        return (trimStartFrames != 0 || trimEndFrames != 0) ? inputAudioFormat : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        // Not ended while held-back bytes remain, even after the base class reports its end.
        return super.isEnded() && pendingOutputBytes == 0;
    }

    @Override
    public void onQueueEndOfStream() {
        if (active) {
            if (pendingOutputBytes > 0) {
                // When active, the held-back bytes at end of stream are the trimmed tail: they are
                // counted as trimmed frames and dropped.
                trimmedFrames += pendingOutputBytes / inputAudioFormat.bytesPerFrame;
            }
            pendingOutputBytes = 0;
        }
    }

    @Override
    public ByteBuffer getOutput() {
        if (super.isEnded() && pendingOutputBytes > 0) {
            // Once the stream has ended, output the data still held back in the buffer.
            ByteBuffer output = replaceOutputBuffer(pendingOutputBytes);
            ((Buffer) output.put(buffer, 0, pendingOutputBytes)).flip();
            pendingOutputBytes = 0;
        }
        return super.getOutput();
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;

        // Empty input leaves all state unchanged.
        if (remaining == 0) {
            return;
        }

        // Trim at the start.
        int trimBytes = Math.min(remaining, remainingSkipBytes);
        // Integer division counts whole frames; the skip count is a multiple of bytesPerFrame, so
        // whole-frame input is counted exactly.
        trimmedFrames += trimBytes / inputAudioFormat.bytesPerFrame;
        remainingSkipBytes -= trimBytes;
        ((Buffer) inputBuffer).position(position + trimBytes);
        // Input used up entirely by the start trim produces no output for this call.
        if (remainingSkipBytes > 0) {
            return;
        }
        remaining -= trimBytes;

        // Output any pending data.
        int outputBytes = pendingOutputBytes + remaining - buffer.length;
        // outputBytes is the amount that can be released while buffer.length bytes are still held
        // back. Example with a 20-byte buffer, 20 bytes pending and 8 new bytes: 8 bytes go out,
        // all taken from the oldest pending data, and the 8 new bytes join the 12 still in buffer.
        ByteBuffer output =
                replaceOutputBuffer(outputBytes);
        // Older bytes leave first: pending data, limited to 0..pendingOutputBytes, is written
        // before any new input so order is kept.
        int trimBytesFromPending = Util.constrainValue(outputBytes, 0, pendingOutputBytes);
        output.put(buffer, 0, trimBytesFromPending);

        // Output the part of the input that does not have to be held back for the end trim.
        int trimBytesFromStream =
                Util.constrainValue(outputBytes - trimBytesFromPending, 0, remaining);
        ((Buffer) inputBuffer).limit(inputBuffer.position() + trimBytesFromStream);
        // The temporary limit copies only trimBytesFromStream bytes. The original limit is
        // restored right after, so the rest can be read into buffer.
        output.put(inputBuffer);
        ((Buffer) inputBuffer).limit(limit);

        // Keep the rest of the input at the end of the held-back buffer.
        int remainingBytesFromStream = remaining - trimBytesFromStream;
        pendingOutputBytes -= trimBytesFromPending;
        // Moves the unsent pending bytes to the front of buffer before the new tail is added after
        // them.
        System.arraycopy(buffer, trimBytesFromPending, buffer, 0, pendingOutputBytes);
        inputBuffer.get(buffer, pendingOutputBytes, remainingBytesFromStream);
        pendingOutputBytes += remainingBytesFromStream;

        ((Buffer) output).flip();
    }
}
