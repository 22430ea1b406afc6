/*
 * Writes a bitmap into a file as JPEG at full quality; a null bitmap writes nothing.
 */
package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object ImageFileUtils {
    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap?) {
        if (bitmap == null) return
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
