/*
 * Downloads one URL to targetPath on the thread that runs its DownloadTask and tells the listener
 * whether the file arrived (the TTS audio of a read-aloud request, through DownloadCallback).
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class FileDownloader(private val listener: DownloadListener) {
    @JvmField
    var targetPath: String? = null

    interface DownloadListener {
        fun onCancel()
        fun onFailure()
        fun onSuccess()
    }

    inner class DownloadTask(private val url: String?) : Runnable {
        override fun run() {
            val saved = try {
                OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        File(targetPath!!).outputStream().use { out -> body.byteStream().copyTo(out) }
                        true
                    } else false
                }
            } catch (e: Exception) {
                false
            }
            if (saved) listener.onSuccess() else listener.onFailure()
        }
    }
}
