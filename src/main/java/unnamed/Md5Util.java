/*
 * MD5 of a string's UTF-8 bytes as 32 lowercase hex digits. Used as cache keys for spoken texts
 * (text plus language code) and as the file name of a downloaded APK. md5, getMD5 and encode are
 * the same function under the names their callers use.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Util() {
    }

    public static String md5(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
        byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        char[] out = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            out[i * 2] = HEX[(hash[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[hash[i] & 0xf];
        }
        return new String(out);
    }

    public static String getMD5(String text) {
        return md5(text);
    }

    public static String encode(String text) {
        return md5(text);
    }
}
