/*
 * Folder getters under the names the screens and tasks use. Folders shared with AppCacheDir come
 * from it; photo, work and txt are further subfolders of the app's cache directory, and the two
 * result folders are the app's own Music and Documents folders on external storage (under
 * filesDir when external storage is not available). Each call makes the folder when it is
 * missing, so a result folder deleted as a whole is there again for the next write.
 */
package unnamed

import android.os.Environment
import com.garlelio.translate.MyApplication
import java.io.File

object StorageUtils {

    fun getCacheDir(): File = AppCacheDir.getCacheDir()

    fun cacheDir(): File = getCacheDir()

    fun appCacheDir(): File = AppCacheDir.getDir()

    fun getImageDir(): File = AppCacheDir.imageDir()

    fun tempDir(): File = AppCacheDir.getTempDir()

    /**
     * The export folder's path, as a String.
     */
    fun getExportDir(): String = AppCacheDir.getExportDir().absolutePath

    /**
     * The folder of imported documents.
     */
    fun getDocumentDir(): File = AppCacheDir.getDocDir()

    /**
     * Photos taken or picked for translation.
     */
    fun getPhotoDir(): File = folder(File(AppCacheDir.getDir(), "photo"))

    fun workDir(): File = folder(File(AppCacheDir.getDir(), "work"))

    fun getWorkDir(): File = workDir()

    /**
     * Text files written for sharing records.
     */
    fun getTxtDir(): File = folder(File(AppCacheDir.getDir(), "txt"))

    /**
     * The app's external Music folder: audio extracted from videos and the result texts of video
     * tasks.
     */
    fun getMusic(): File = externalFolder(Environment.DIRECTORY_MUSIC)

    fun resultDir(): File = getMusic()

    /**
     * The app's external Documents folder: the result texts of audio tasks (type 6).
     */
    fun getDocumentsPath(): File = externalFolder(Environment.DIRECTORY_DOCUMENTS)

    fun otherResultDir(): File = getDocumentsPath()

    private fun externalFolder(type: String): File {
        val context = MyApplication.context
        return folder(context.getExternalFilesDir(type) ?: File(context.filesDir, type))
    }

    private fun folder(dir: File): File {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
