/*
 * Exception whose message is "Decoder failed: " followed by codecInfo.name, or by "null" when
 * codecInfo is null. It keeps the diagnostic text only from a MediaCodec.CodecException, and only
 * when Util.SDK_INT is at least 21.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public class MediaCodecDecoderException extends DecoderException {
    public final MediaCodecInfo codecInfo;
    public final String diagnosticInfo;
    
    public MediaCodecDecoderException(final Throwable cause, final MediaCodecInfo codecInfo) {
        super(new StringBuilder("Decoder failed: ").append(codecInfo == null ? null : codecInfo.name).toString(), cause);
        this.codecInfo = codecInfo;
        if (Util.SDK_INT >= 21 && cause instanceof MediaCodec.CodecException) {
            this.diagnosticInfo = ((MediaCodec.CodecException)cause).getDiagnosticInfo();
        }
        else {
            this.diagnosticInfo = null;
        }
    }
    
}
