/*
 * Decodes one chunk of a streamed MP3 reply (the TTS stream) into 16-bit PCM samples with JLayer;
 * null when the chunk holds no whole frame.
 */
package unnamed

import java.io.ByteArrayInputStream
import javazoom.jl.decoder.Bitstream
import javazoom.jl.decoder.Decoder
import javazoom.jl.decoder.SampleBuffer

object Mp3Decoder {
    class Decoded(val shorts: ShortArray)

    fun decode(data: ByteArray): Decoded? {
        val bitstream = Bitstream(ByteArrayInputStream(data))
        val decoder = Decoder()
        var samples = ShortArray(0)
        while (true) {
            val header = bitstream.readFrame() ?: break
            val buffer = decoder.decodeFrame(header, bitstream) as SampleBuffer
            samples += buffer.buffer.copyOf(buffer.bufferLength)
            bitstream.closeFrame()
        }
        bitstream.close()
        return if (samples.isEmpty()) null else Decoded(samples)
    }
}
