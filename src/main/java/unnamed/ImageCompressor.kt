/*
 * Writes a JPEG copy of an image scaled so that its longer side is at most 4000 pixels
 * (the translation size limit), at quality 85.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object ImageCompressor {
    private const val MAX_SIDE = 4000

    @JvmStatic
    fun compress(srcPath: String, destPath: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(srcPath, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw java.io.IOException("cannot decode $srcPath")
        FileOutputStream(File(destPath)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
    }
}
