/*
 * Converts between byte arrays and hexadecimal strings: bytesToHex writes two lower-case digits
 * per byte, and hexToBytes reads digit pairs back into bytes. Both return an empty result instead
 * of throwing on empty or unusable input.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {

    private HexUtil() {

    }

    public static String bytesToHex(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xFF turns negative bytes into 0–255, for example (byte) -1 becomes 255
            // and then "ff", instead of a sign-extended "ffffffff".
            int value = bytes[index] & 0xFF;
            String hex = Integer.toHexString(value);
            // Pads single-digit values so every byte takes exactly two characters, for example 10
            // gives "a" and is written as "0a".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(final String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return new byte[0];
        }
        String uppHexStr;
        try {
            uppHexStr = hexStr.toUpperCase(Locale.ENGLISH);
        } catch (Throwable throwable) {
            AppLogger.log("HexUtil",
                    "hex string toUpperCase exception : " + throwable.getMessage());
            return new byte[0];
        }
        // Integer division drops an odd trailing digit, so "A1F" yields the single byte 0xA1.
        final byte[] byteArray = new byte[uppHexStr.length() / 2];
        try {
            byte[] charArray = uppHexStr.getBytes("UTF-8");
            for (int index = 0; index < byteArray.length; index++) {
                // The first digit is shifted into the high nibble and XORed with the second, which
                // acts as OR because the nibbles never overlap; "7F" gives 0x70 ^ 0x0F = 0x7F. A
                // non-hex character makes Byte.decode throw NumberFormatException, and the method
                // then returns an empty array.
                byteArray[index] = (byte) ((Byte.decode("0x" + new String(new byte[]{charArray[index * 2]}, "UTF-8")) << 4)
                        ^ Byte.decode("0x" + new String(new byte[]{charArray[index * 2 + 1]}, "UTF-8")));
            }
            return byteArray;
        } catch (UnsupportedEncodingException | NumberFormatException ex) {
            AppLogger.log("HexUtil",
                    "hex string 2 byte array exception : " + ex.getMessage());
            return new byte[0];
        }
    }
}
