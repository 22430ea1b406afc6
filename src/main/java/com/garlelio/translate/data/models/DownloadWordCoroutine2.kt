/*
 * Fetches the download source for taskId and saves it to filePath, reporting through fileLiveData:
 * the saved File on success, or null when the download reports an error. An exception thrown by
 * downloadWord itself is not caught here and reaches the caller of run.
 */
package com.garlelio.translate.data.models

import com.garlelio.translate.data.download.DownloadFileUtil
import unnamed.DownloadDTO
import unnamed.NetworkClient
import unnamed.TypeWrapper
import java.io.File

class DownloadWordCoroutine2(
    private val taskId: String,
    private val filePath: String,
    private val fileLiveData: TypeWrapper<File?>,
) {
    suspend fun run() {
        val downloadWord =
            NetworkClient.getApiService().downloadWord(taskId)
        DownloadFileUtil.download(
            DownloadDTO(
                filePath, downloadWord,
                object : DownloadDTO.Callback {
                    override fun onSuccess(file: File) {
                        fileLiveData.postValue(file)
                    }

                    override fun onError(e: Exception) {
                        fileLiveData.postValue(null)
                    }
                })
        )
    }
}
