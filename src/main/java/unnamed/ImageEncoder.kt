/*
 * Reads an image file and returns its bytes as Base64 text (no line breaks) for upload.
 */
package unnamed

import android.util.Base64
import java.io.File

object ImageEncoder {
    @JvmStatic
    fun toBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
}
