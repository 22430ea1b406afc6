/*
 * Exception whose message is "Decoder failed: " followed by codecInfo.a_4, or by "null" when
 * codecInfo is null. It keeps the diagnostic text only from a MediaCodec.CodecException, and only
 * when ow1.a is at least 21.
 */
package unnamed;

import android.media.MediaCodec;

public class xs0 extends dt {
    public final ys0 codecInfo;
    public final String diagnosticInfo;
    
    public xs0(final Throwable cause, final ys0 codecInfo) {
        super(new StringBuilder("Decoder failed: ").append(codecInfo == null ? null : codecInfo.a_4).toString(), cause);
        this.codecInfo = codecInfo;
        if (ow1.a >= 21 && cause instanceof MediaCodec.CodecException) {
            this.diagnosticInfo = ((MediaCodec.CodecException)cause).getDiagnosticInfo();
        }
        else {
            this.diagnosticInfo = null;
        }
    }
    
}
