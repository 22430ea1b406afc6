/*
 * Decodes an image from a content URI into a Bitmap and turns it upright according to its EXIF
 * orientation tag. decodeOrientedBitmap opens the stream twice, first with inJustDecodeBounds set
 * and then for the pixels, and reads the orientation through ExifInterface. Rotated cases go to
 * rotateBitmap, which returns a new bitmap and recycles the one it was given.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

import java.io.IOException

object BitmapOrientation {
    @JvmStatic
    @Throws(IOException::class)
    fun decodeOrientedBitmap(context: Context, imageUri: Uri?): Bitmap {
        // Decode the dimensions of the image without allocating memory for the pixel data
        val options =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

        // A null imageUri, or a null stream from the content resolver, ends in
        // NullPointerException here rather than IOException.
        val inputStream = context.contentResolver.openInputStream(imageUri!!)!!
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()

        // Decode the actual image
        options.inJustDecodeBounds = false
        val bitmap: Bitmap
        // use closes this second stream even when decoding throws; a null result from
        // decodeStream, as for data that is not an image, throws here.
        context.contentResolver.openInputStream(imageUri)!!.use { inputStream ->
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)!!
        }
        // Read the image's orientation from EXIF data
        val orientation = ExifInterface(imageUri.path!!).getAttributeInt(
                "Orientation",
                1
            )

        // Apply transformations based on the orientation (EXIF values: 6 = 90, 3 = 180, 8 = 270 degrees)
        return when (orientation) {
            // Example: orientation 6 returns a new bitmap turned 90 degrees with width and height
            // swapped, and the decoded bitmap is recycled inside rotateBitmap.
            6 ->{
                rotateBitmap(bitmap, 90)
            }
            3 -> {
                rotateBitmap(bitmap, 180)
            }
            8 -> {
                rotateBitmap(bitmap, 270)
            }
            else ->
                // No transformation needed
                bitmap
        }
    }

    @JvmStatic
    fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(angle.toFloat()) }
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 swaps width and
        // height; the final true asks for filtered sampling.
        val rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // The caller must not read or draw source after this call; only the returned bitmap stays
        // usable.
        source.recycle() // Free up the original bitmap
        return rotatedBitmap
    }
}
