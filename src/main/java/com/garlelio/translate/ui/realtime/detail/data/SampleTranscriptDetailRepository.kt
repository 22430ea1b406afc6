/*
 * Implements RealtimeRepository2 for sample transcripts: saving is handed to onUpdateDataUrl and
 * removal to onUpdateRecord, and the transcript JSON is downloaded over HTTP to a local file. The
 * download switches to the IO dispatcher, so callers can suspend on it from any thread.
 */
package com.garlelio.translate.ui.realtime.detail.data

import com.garlelio.translate.database.entity.DBRealtime
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.RealtimeRepository2
import unnamed.getRealtimePath

class SampleTranscriptDetailRepository(
    private val onUpdateRecord: suspend (DBRealtime) -> Unit,
    private val onUpdateDataUrl: suspend (DBRealtime) -> Unit,
    private val okHttpClient : OkHttpClient = createHttpClient(),
) : RealtimeRepository2 {

    override suspend fun saveRealtime(realtime: DBRealtime){
        onUpdateDataUrl(realtime)
    }

    override val key: String
        get() = getRealtimePath().path

    /**
     * Returns false for a non-2xx status, a missing body, or an IOException during the call or
     * copy. Otherwise it overwrites savePath and reports whether the file exists. An invalid url
     * throws from Request.Builder, outside the try.
     */
    override suspend fun checkExists(
        url:String,
        savePath:String,
    ):Boolean {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).build()
            try {
                okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext false
                    val effectiveFile = File(savePath)
                    // If the folder cannot be created, opening the output stream throws an
                    // IOException and the method returns false.
                    effectiveFile.parentFile?.mkdirs()
                    val body = response.body?.byteStream() ?: return@withContext false
                    body.use { input ->
                        FileOutputStream(effectiveFile).use { output ->
                            input.copyTo(output, DEFAULT_BUFFER_SIZE)
                        }
                    }
                    effectiveFile.exists()
                }
            } catch (_: IOException) {
                false
            }
        }
    }

    override suspend fun removeRealtime(realtime: DBRealtime) {
        onUpdateRecord(realtime)
    }

    companion object {

        /**
         * Connects within 15 seconds and allows 120 seconds per read or write; BASIC logging
         * records only the request and response lines.
         */
        private fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder().apply {
                connectTimeout(15, TimeUnit.SECONDS)
                readTimeout(120, TimeUnit.SECONDS)
                writeTimeout(120, TimeUnit.SECONDS)
                interceptors().add(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    }
                )
            }.build()
        }

    }

}
