/*
 * File helpers for imported and saved files. saveStream copies a picked file's stream into a
 * folder under its own display name; the read/create functions do the same for a picked document
 * and return a new, not yet stored DBVideoTrans record for it (type 12 for document translation,
 * type 13 for PDF to Word), or null when there is no stream or the copy fails. The extension
 * functions all return the text after the last dot of a file name, without the dot, or "" when
 * there is none. saveToAlbum writes a bitmap as JPEG into the Pictures/translate album.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.garlelio.translate.MyApplication
import com.garlelio.translate.database.entity.DBVideoTrans
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DecimalFormat

object FileUtil {

    /**
     * Two decimals, used for file sizes, e.g. 1.50.
     */
    @get:JvmName("decimalFormat")
    val decimalFormat = DecimalFormat("0.00")

    fun getDecimalFormat(): DecimalFormat = decimalFormat

    /**
     * A byte count as text: 512 gives 512B, 1536 gives 1.50KB, then MB and GB.
     */
    fun formatSize(size: Long): String {
        return when {
            size < 1024L -> "${size}B"
            size < 1024L * 1024 -> decimalFormat.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> decimalFormat.format(size / (1024.0 * 1024)) + "MB"
            else -> decimalFormat.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }

    /**
     * The extension of a file name or path: "report.v2.pdf" gives "pdf". A name with no dot, a
     * leading dot only (".env") or a trailing dot ("notes.") gives "".
     */
    fun suffixOf(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        val fileName = name.substringAfterLast(File.separatorChar)
        val index = fileName.lastIndexOf('.')
        return if (index > 0 && index < fileName.length - 1) fileName.substring(index + 1) else ""
    }

    @JvmStatic
    fun getSuffix(name: String?): String = suffixOf(name)

    @JvmStatic
    fun getExtension(filePath: String?): String = suffixOf(filePath)

    fun getFileExtension(name: String?): String = suffixOf(name)

    fun getFormat(name: String?): String = suffixOf(name)

    /**
     * Copies the stream into dirPath under the uri's display name (an existing file of that name
     * is overwritten) and closes the stream. Returns the copy's absolute path, or null when the
     * copy fails.
     */
    fun saveStream(uri: Uri, input: InputStream, dirPath: String): String? {
        return try {
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, File(displayName(uri)).name)
            input.use { source ->
                FileOutputStream(file).use { target -> source.copyTo(target) }
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A picked document for document translation (type 12), copied into the document folder.
     */
    fun createDocumentTrans(input: InputStream?, uri: Uri): DBVideoTrans? =
        copyToRecord(input, uri, AppCacheDir.getDocDir(), 12)

    fun readDocumentTrans(input: InputStream?, uri: Uri): DBVideoTrans? = createDocumentTrans(input, uri)

    fun readVideoTrans(input: InputStream?, uri: Uri): DBVideoTrans? = createDocumentTrans(input, uri)

    /**
     * A picked PDF for PDF to Word (type 13), copied into the pdf folder of AppCacheDir.getFileDir,
     * where that screen keeps its own imports too.
     */
    fun readTrans(input: InputStream?, uri: Uri): DBVideoTrans? =
        copyToRecord(input, uri, File(AppCacheDir.getFileDir(), "pdf"), 13)

    /**
     * Writes the bitmap as a JPEG named name into the Pictures/translate album: below API 29 as a
     * file in external storage that the media scanner is told about, from API 29 through
     * MediaStore. A null bitmap saves nothing; a failed write is only printed.
     */
    fun saveToAlbum(bitmap: Bitmap?, name: String) {
        if (bitmap == null) {
            return
        }
        val context = MyApplication.context
        try {
            if (Build.VERSION.SDK_INT < 29) {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "translate")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            } else {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "translate")
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the picked file into dir and describes the copy: its name, the picked uri, its path,
     * size and suffix, the given type and the current time. The status keeps its default.
     */
    private fun copyToRecord(input: InputStream?, uri: Uri, dir: File, type: Int): DBVideoTrans? {
        if (input == null) {
            return null
        }
        val path = saveStream(uri, input, dir.absolutePath) ?: return null
        val file = File(path)
        val trans = DBVideoTrans()
        trans.name = file.name
        trans.uri = uri.toString()
        trans.filePath = path
        trans.size = file.length()
        trans.suffix = suffixOf(file.name)
        trans.type = type
        trans.createTime = System.currentTimeMillis()
        return trans
    }

    /**
     * The uri's display name from its content provider, else the last segment of its path, else
     * the current time in milliseconds.
     */
    private fun displayName(uri: Uri): String {
        var name: String? = null
        MyApplication.context.contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0)
                }
            }
        if (name.isNullOrEmpty()) {
            name = uri.lastPathSegment?.substringAfterLast('/')
        }
        if (name.isNullOrEmpty()) {
            name = System.currentTimeMillis().toString()
        }
        return name!!
    }
}
