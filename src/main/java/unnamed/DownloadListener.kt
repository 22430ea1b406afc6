/*
 * Progress of the upgrade APK download that DownloadService runs: started, percent done, the
 * finished file, or a failure.
 */
package unnamed

import java.io.File

interface DownloadListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onFinished(file: File?)

    fun onError()
}
