/*
 * Reads a whole file and returns its bytes as one line of standard Base64 (no line breaks), the
 * form the document and PDF conversion requests send as file data. When the file can't be read
 * the result is null, and the request that carries it fails.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Base64Util {

    private Base64Util() {
    }

    public static String encodeFile(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Same as encodeFile.
     */
    public static String encodeFileToBase64(String path) {
        return encodeFile(path);
    }
}
