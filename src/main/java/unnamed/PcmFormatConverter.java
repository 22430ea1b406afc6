/*
 * Rewrites several PCM sample layouts as 16-bit samples of two bytes each, low byte first.
 * onConfigure accepts six encodings and reports encoding 2 with the same rate and channel count,
 * but NOT_SET for input already in encoding 2. queueInput sizes an output buffer from the input
 * byte count, converts every sample into it, consumes all input and flips the output for reading;
 * three-byte and four-byte groups keep only their last two bytes.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFormatConverter extends BaseAudioProcessor {
    @Override
    @CanIgnoreReturnValue
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (encoding == 3 || encoding == 2 || encoding == 268435456 || encoding == 536870912 || encoding == 805306368 || encoding == 4) {
            return encoding != 2 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2) : AudioProcessor.AudioFormat.NOT_SET;
        }
        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Output size follows bytes per input sample: encoding 3 doubles it (100 bytes in, 200
        // out), encodings 4 and 805306368 halve it (4096 in, 2048 out), 536870912 keeps two of
        // every three (300 in, 200 out), and 268435456 keeps the size.
        int remaining = limit - position;
        int i = inputAudioFormat.encoding;
        if (i != 3) {
            if (i == 4) {
                remaining /= 2;
            } else if (i != 268435456) {
                if (i == 536870912) {
                    remaining = (remaining / 3) * 2;
                } else if (i == 805306368) {
                    remaining /= 2;
                } else {
                    throw new IllegalStateException();
                }
            }
        } else {
            remaining *= 2;
        }
        ByteBuffer buffer = replaceOutputBuffer(remaining);
        switch (inputAudioFormat.encoding) {
            case 3:
                for (int i2 = position; i2 < limit; i2++) {
                    buffer.put((byte) 0);
                    // Each input byte becomes the second output byte after 128 is subtracted from
                    // its unsigned value, behind a zero first byte; 255 gives 127 and 0 gives
                    // -128.
                    buffer.put((byte) ((inputBuffer.get(i2) & 255) - 128));
                }
                break;
            case 4:
                for (int i3 = position; i3 < limit; i3 += 4) {
                    // Floats are clamped to [-1, 1] before scaling by 32767, so 1.5 gives 32767
                    // and -0.5 gives -16383 after truncation.
                    short convertFloatSample = (short) (Util.constrainValue(inputBuffer.getFloat(i3), -1.0f, 1.0f) * 32767.0f);
                    buffer.put((byte) (convertFloatSample & 255));
                    buffer.put((byte) ((convertFloatSample >> 8) & 255));
                }
                break;
            case 268435456:
                for (int i4 = position; i4 < limit; i4 += 2) {
                    // Swaps the two bytes of each pair.
                    buffer.put(inputBuffer.get(i4 + 1));
                    buffer.put(inputBuffer.get(i4));
                }
                break;
            case 536870912:
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                    position += 3;
                }
                break;
            case 805306368:
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                    position += 4;
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }
}
