/*
 * Copies optional values into a MediaFormat: setIntegerIfSet treats -1 as unset, and setCsdBuffers
 * stores each byte array under a key from StrUtil.concat of "csd-" and its list index.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatUtils {

    public static void setIntegerIfSet(MediaFormat format, String key, int value) {
        // With value -1, the format keeps whatever it already held for this key.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    public static void setCsdBuffers(MediaFormat format, List<byte[]> csds) {
        for (int i = 0; i < csds.size(); i++) {
            format.setByteBuffer(StrUtil.concat("csd-", i), ByteBuffer.wrap(csds.get(i)));
        }
    }

    private MediaFormatUtils() {}
}
