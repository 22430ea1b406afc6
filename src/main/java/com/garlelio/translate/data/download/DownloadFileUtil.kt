/*
 * Copies a DownloadDTO response body to disk on the IO dispatcher and reports the result through
 * the DTO's callback. Bytes stream into filePath plus ".temp", which is renamed to filePath only
 * after the whole body has been copied. The suspend call returns once the async block finishes,
 * since exceptions are caught inside it and passed to onFailure.
 */
package com.garlelio.translate.data.download

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.DownloadDTO

object DownloadFileUtil {
    suspend fun download(downloadDTO: DownloadDTO) {
        coroutineScope {
            async(Dispatchers.IO) {
                // Download into a temporary file first, then rename it on success.
                val file = File(downloadDTO.filepath + ".temp")
                try {
                    // Removes a temp file left over from an earlier run before writing.
                    if (file.exists()) {
                        file.delete()
                    }

                    val buffer = ByteArray(1024)
                    var dataLength = 0
                    var sum = 0L

                    // A JSON body means the server returned an error instead of the file.
                    var apply = downloadDTO.body.contentType()?.toString()?.contains("application/json") == true
                    // The content type is checked before any byte is read, so a JSON body never
                    // creates the temp file.
                    if (apply) {
                        downloadDTO.body.close()
                        downloadDTO.callback.onError(Exception("下载失败"))
                        return@async
                    }
                    downloadDTO.body.byteStream().use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            while (inputStream.read(buffer).also { dataLength = it } != -1) {
                                outputStream.write(buffer, 0, dataLength)
                                sum += dataLength
                                LogUtils.d("DownloadFileUtil.download sum: $sum")
                            }
                            outputStream.flush()
                        }
                    }

                    val finalFile = File(downloadDTO.filepath)
                    file.renameTo(finalFile)

                    downloadDTO.callback.onSuccess(finalFile)
                    LogUtils.d("DownloadFileUtil.download filepath: ${finalFile.path}")
                } catch (e: Exception) {
                    // Deletes the partly written temp file before the exception is reported.
                    if (file.exists()) {
                        file.delete()
                    }
                    downloadDTO.callback.onError(e)
                }
            }
        }.await()
    }
}
