/*
 * Passes download results to the wrapper: success publishes the written file and any error
 * publishes null, so observers must treat null as failure.
 */
package com.garlelio.translate.data.models

import unnamed.DownloadDTO
import unnamed.TypeWrapper
import java.io.File

class DownloadWordCallback(private val fileLiveData: TypeWrapper<File>) : DownloadDTO.Callback {
    override fun onSuccess(file: File) {
        fileLiveData.postValue(file)
    }

    override fun onError(e: Exception) {
        fileLiveData.postValue(null)
    }
}
