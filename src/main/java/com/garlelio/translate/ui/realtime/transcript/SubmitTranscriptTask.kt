/*
 * Submits the audio URL for asynchronous transcription and classifies the response the same way
 * the OSS config request does. On success, it launches a save for the returned id. It also stores
 * the response's remaining seconds in the user session before refreshing the session. On failure,
 * recording stops, the dialog closes and the reason is toasted.
 */
package com.garlelio.translate.ui.realtime.transcript

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AsyncTranscrpitBean
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.launch
import unnamed.AudioTranslateViewModel as AudioTranscriptViewModel
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.ToastUtil
import unnamed.UserSession

class SubmitTranscriptTask(private val viewModel: AudioTranscriptViewModel,
                           private val audioUrl: String) {

    suspend fun run() {
        var response = AsyncTranscrpitBean()
        try {
            // Parameters are built inside the try, so a failure here also ends as an error bean
            // with code -1.
            val params = AudioTranscriptViewModel.buildRequestParams(viewModel, audioUrl)

            response =  NetworkClient.getApiService().startAsyncTranslation(params as Map<String, String>)

            if (response.error_code == 0) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                //错误码-100：已登录时退出登录并返回主页
                if (response.error_code == -100 && UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().logout()
                    val tk = Intent(MyApplication.context, MainActivity::class.java)
                    tk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    tk.putExtra("loginout", true)
                    MyApplication.context.startActivity(tk)
                }
                response.dataState = DataState.STATE_FAILED
            }
            response.msg = response.error_reason
        } catch (e: Exception) {

            response.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg = e.message
                error_code = -1
                error_reason = "请求失败"
            }
        }

        if (response.isSuccess) {
            val id = response.id
            // Launched in viewModelScope rather than awaited, so run returns before the save
            // finishes and the save stops if the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.saveData(id) }
            UserSession.getInstance().freeRealAsrSeconds = response.userLastSeconds.toLong()
            UserSession.getInstance().refreshData()

        } else {
            // The catch path always sets error_reason, so the fallback message appears only for
            // server failures that carry no reason.
            val errorMsg = response.error_reason ?: "转写失败，请重试"
           viewModel. isRecording = false

            viewModel.translationRepository?.dismiss()
            ToastUtil.show(errorMsg)
        }
    }
}
