/*
 * Asks the API to generate a word file for the text, then hands the raw response body to
 * DownloadFileUtil, which writes it to filePath and reports the result to fileLiveData through
 * DownloadWordCallback.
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
        // Nothing here catches exceptions, so a failing request leaves run by throwing and the
        // callback never fires.
        val responseBody = ApiClient.getApiService().genWord(rMap)
        val dto = DownloadDTO(filePath, responseBody, DownloadWordCallback(fileLiveData))
        DownloadFileUtil.download(dto)
    }
}
