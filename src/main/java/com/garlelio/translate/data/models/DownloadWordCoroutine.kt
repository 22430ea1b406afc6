/*
 * Asks the API to generate a word file for the text, then hands the raw response body to
 * DownloadFileUtil, which writes it to filePath and reports the result to fileLiveData through
 * DownloadWordCallback, which also hears a failed request.
 */
package com.garlelio.translate.data.models

import com.garlelio.translate.data.download.DownloadFileUtil
import unnamed.ApiClient
import unnamed.DownloadDTO
import unnamed.TypeWrapper
import java.io.File

class DownloadWordCoroutine(private val text: String, private val filePath: String, private val fileLiveData: TypeWrapper<File>) {
    suspend fun run() {
        val rMap = mapOf(
                "q" to text
        )
        val callback = DownloadWordCallback(fileLiveData)
        // A failing request is reported through the callback, as a failed download is.
        val responseBody = try {
            ApiClient.getApiService().genWord(rMap)
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        val dto = DownloadDTO(filePath, responseBody, callback)
        DownloadFileUtil.download(dto)
    }
}
