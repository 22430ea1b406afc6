/*
 * Bundles a response body, a target file path and a success or error callback for one download.
 */
package unnamed

import okhttp3.ResponseBody

import java.io.File

data class DownloadDTO(
    val filepath: String,
    val body: ResponseBody,
    val callback: Callback
) {
    interface Callback {
        fun onSuccess(file: File)
        fun onError(e: Exception)
    }
}
