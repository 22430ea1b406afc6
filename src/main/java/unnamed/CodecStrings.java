/*
 * Formats codec strings for AVC and HEVC from parsed stream parameters.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class CodecStrings {

    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    public static final String[] PROFILE_SPACE_PREFIXES = {"", "A", "B", "C"};

    public static String avc1Codec(int avcProfile, int blockSize, int levelIdc) {
        // Each value is printed as two uppercase hex digits; for example, 100, 0, 40 gives
        // avc1.640028.
        return String.format("avc1.%02X%02X%02X", avcProfile, blockSize, levelIdc);
    }

    public static String hevcCodec(
            int profileSpace,
            boolean profileCompatibilityFlag,
            int profile,
            int blockSize,
            int[] blockSizes,
            int levelIdc) {
        // profileSpace indexes the four prefixes, so only 0 to 3 are accepted; for example, space
        // 0, profile 1, blockSize 6, flag true and level 93 give hvc1.1.6.H93.
        StringBuilder codecBuilder =
                new StringBuilder(
                        Util.formatInvariant(
                                "hvc1.%s%d.%X.%c%d",
                                PROFILE_SPACE_PREFIXES[profileSpace],
                                profile,
                                blockSize,
                                profileCompatibilityFlag ? 'H' : 'L',
                                levelIdc));
        //trim off trailing zero bytes
        int i = blockSizes.length;
        // Only trailing zeros are dropped: {0xB0, 0, 0} adds just .B0, while zeros before a
        // nonzero entry are kept.
        while (i > 0 && blockSizes[i - 1] == 0) {
            --i;
        }
        for (int j = 0; j < i; j++) {
            codecBuilder.append(String.format(".%02X", blockSizes[j]));
        }
        return codecBuilder.toString();
    }

    private CodecStrings() {
        // Prevent instantiation
    }
}
