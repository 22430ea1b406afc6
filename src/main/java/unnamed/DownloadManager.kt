/*
 * Downloads one URL to savePath on the thread that runs its DownloadTask, telling the listener
 * when it starts, when it ends, and (after a good download) that the file is ready to save and open.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class DownloadManager(private val listener: DownloadListener) {
    var savePath: String? = null

    interface DownloadListener {
        fun onStart()
        fun onComplete()
        fun saveAndOpen()
    }

    inner class DownloadTask(private val url: String?) : Runnable {
        override fun run() {
            listener.onStart()
            val saved = try {
                OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        File(savePath!!).outputStream().use { out -> body.byteStream().copyTo(out) }
                        true
                    } else false
                }
            } catch (e: Exception) {
                false
            }
            listener.onComplete()
            if (saved) listener.saveAndOpen()
        }
    }
}
