/*
 * Requests an OSS configuration from the API and marks the returned bean as success, failure or
 * error. On success, any uploader the view model already holds is cancelled. A new OssUploader
 * then takes its place and uploads using this config and the user id. On any other outcome,
 * recording stops, the dialog closes and a toast shows the reason.
 */
package com.garlelio.translate.ui.realtime.transcript

import com.garlelio.translate.data.beans.OssConfigBean
import unnamed.AudioTranslateViewModel as AudioTranscriptViewModel
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.OssUploader
import unnamed.UserSession
import unnamed.ToastUtil
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartTranscriptTask(private val viewModel: AudioTranscriptViewModel) {

    suspend fun run() {
        // Starts from an empty bean so the catch block always has an object to fill, even when the
        // request throws.
        var stsResponse = OssConfigBean()
        try {
            stsResponse = NetworkClient.getApiService().stsOssConfig()
            if (stsResponse.error_code == 0) {
                stsResponse.dataState = DataState.STATE_SUCCESS
            } else {
                //错误码-100：已登录时退出登录并返回主页
                if (stsResponse.error_code == -100 && UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().logout()
                    val tk = Intent(MyApplication.context, MainActivity::class.java)
                    tk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    tk.putExtra("loginout", true)
                    MyApplication.context.startActivity(tk)
                }
                stsResponse.dataState = DataState.STATE_FAILED
            }
            stsResponse.msg = stsResponse.error_reason
        } catch (e: Exception) {
            stsResponse.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg = e.message
                // -1 keeps thrown exceptions apart from codes returned by the server, such as
                // -100.
                error_code = -1
                error_reason = "请求失败"
            }
        }
        if (stsResponse.isSuccess) {
            val prevUploader = viewModel.uploadManager
            // The earlier upload is flagged and cancelled before the new uploader replaces it on
            // the view model.
            prevUploader?.apply {
                cancelled = true
                uploadTask?.cancel()
            }
            val uploader = OssUploader(TranscriptUploadCallback(viewModel)).also { viewModel.uploadManager = it }
            stsResponse.let {
                // This runs outside the try, so a null user id throws out of run instead of
                // becoming an error bean.
                val userId = viewModel.recordedFilePath.value!!
                uploader.upload(it, userId)
            }

        } else {
            val errorMsg = stsResponse.error_reason ?: "转写失败，请重试"
            viewModel.isRecording = false
            viewModel.translationRepository?.dismiss()
            ToastUtil.show(errorMsg)
        }
    }
}

/**
 * Hears the end of the audio upload: a stored file's URL goes on to the transcription request, and a
 * failed upload stops the task like a failed request does.
 */
internal class TranscriptUploadCallback(private val viewModel: AudioTranscriptViewModel) : OssUploader.UploadCallback {
    override fun onUploadComplete(url: String?, success: Boolean) {
        viewModel.viewModelScope.launch {
            if (success && url != null) {
                SubmitTranscriptTask(viewModel, url).run()
            } else {
                viewModel.isRecording = false
                viewModel.translationRepository?.dismiss()
                ToastUtil.show("上传失败，请重试")
            }
        }
    }
}
