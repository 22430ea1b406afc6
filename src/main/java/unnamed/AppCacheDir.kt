/*
 * The app's cache folders. getDir (also dir and get) is the app's cache directory itself; every
 * other folder is a named subfolder of it. Each call makes the folder when it is missing, so a
 * folder that a caller deleted or emptied is there again on the next call.
 */
package unnamed

import com.garlelio.translate.MyApplication
import java.io.File

object AppCacheDir {

    /**
     * The app's cache directory (Context.getCacheDir), parent of every folder below.
     */
    fun getDir(): File = folder(MyApplication.context.cacheDir)

    fun dir(): File = getDir()

    fun get(): File = getDir()

    /**
     * Cached configuration and downloaded data, such as languages_cache.json.
     */
    fun getCacheDir(): File = folder(File(getDir(), "cache"))

    /**
     * Copies of source images kept for image translation records.
     */
    fun imageDir(): File = folder(File(getDir(), "image"))

    /**
     * Imported documents.
     */
    fun getDocDir(): File = folder(File(getDir(), "doc"))

    fun getTempDir(): File = folder(File(getDir(), "temp"))

    /**
     * Files written for export or sharing, such as records.txt.
     */
    fun getExportDir(): File = folder(File(getDir(), "export"))

    /**
     * Imported audio files; the audio list is read from here.
     */
    fun getAudioDir(): File = folder(File(getDir(), "audio"))

    /**
     * Imported video files.
     */
    fun getVideoDir(): File = folder(File(getDir(), "video"))

    /**
     * Files of the PDF/picture to Word screen: imported PDFs (in its pdf subfolder) and the
     * downloaded .docx results.
     */
    fun getFileDir(): File = folder(File(getDir(), "file"))

    private fun folder(dir: File): File {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
