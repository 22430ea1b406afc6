/*
 * Downloads a keyword list from filePath into a temporary file in filesDir, then swaps it in as
 * keywords.txt and reloads the manager. The work runs on AppDispatchers.dispatcher. The built flag
 * acts as an in-progress guard: a call made while another runs returns at once, and finally clears
 * the flag so later calls can download again. A failed status or an exception deletes the
 * temporary file and leaves the existing keywords.txt in place.
 */
package com.garlelio.translate.realtime

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppDispatchers
import unnamed.KeywordSource
import unnamed.SensitiveWordFilter as SensitiveWordManager

internal suspend fun SensitiveWordManager.checkFile(context: Context, version: Int, filePath: String) {
    withContext(AppDispatchers.dispatcher) {
        if (built) return@withContext
        built = true
        val tmpFile = File(context.filesDir, "keywords_tmp.txt")
        try {
            // Download file
            val request = OkHttpClient.Builder()
                .apply {
                    // Each phase of the request is limited to 15 seconds.
                    connectTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                }
                .build()
                .newCall(
                    Request.Builder()
                        .apply {
                            url(filePath)
                        }
                        .build()
                )
                .execute()

            if (!request.isSuccessful) {
                LogUtils.d("SensitiveWord", "Download failed with status: ${request.code}")
                request.close()
                if (tmpFile.exists()) tmpFile.delete()
                return@withContext
            }

            // The body is copied in 8 KB chunks, and use closes both streams even if the copy
            // throws.
            request.body?.byteStream()?.use { input ->
                FileOutputStream(tmpFile).use { output ->
                    input.copyTo(output, bufferSize = 8192)
                }
            }

            KeywordSource.prepare(context, version)

            val finalFile = File(context.filesDir, "keywords.txt")
            // Removes the old keywords.txt before the rename, and reload then reads the new file.
            if (finalFile.exists()) finalFile.delete()
            tmpFile.renameTo(finalFile)
            reload(context)
            LogUtils.d("SensitiveWord", "download success")
        } catch (e: Exception) {
            LogUtils.d("SensitiveWord", "Download error: $e")
            if (tmpFile.exists()) tmpFile.delete()
        } finally {
            built = false
        }
    }
}
