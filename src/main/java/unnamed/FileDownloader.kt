/*
 * Downloads one URL to targetPath on the thread that runs its DownloadTask, writing to a ".temp"
 * file first and renaming it when the body is complete, and tells the listener how it ended.
 * SwitchingCallback uses it for the synthesized speech file, with DownloadCallback as listener.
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
            val target = File(targetPath!!)
            val temp = File(target.path + ".temp")
            try {
                OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    response.body!!.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
                }
                if (!temp.renameTo(target)) throw java.io.IOException("rename failed")
                listener.onSuccess()
            } catch (e: Exception) {
                temp.delete()
                // A thread interrupted while downloading was cancelled; anything else failed.
                if (Thread.currentThread().isInterrupted) listener.onCancel() else listener.onFailure()
            }
        }
    }
}
