/*
 * Uploads a recorded audio file for speech recognition, sending type, language pair, format,
 * sample rate and duration as text parts with the file, and posts the parsed TransBjText2Bean to
 * audioLiveData. The flow matches the image OCR upload. It builds the parts, calls the API once,
 * sorts the reply by error_code and delivers the bean from finally, so the caller gets a result on
 * every path.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.TransBjText2Bean
import com.garlelio.translate.ui.activity.MainActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.DataState
import unnamed.TypeWrapper
import unnamed.UserSession
import java.io.File

class TranslateAudioCoroutine(
    private val type: Int,
    private val from: String,
    private val to: String,
    private val duration: String,
    private val filePath: String,
    private val audioLiveData: TypeWrapper<TransBjText2Bean>
) {
    suspend operator fun invoke() {
        val bodyType = type.toString().toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val bodyFrom = from.toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val bodyTo = to.toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        // Format and rate are fixed, so the server is always told wav at 16000 no matter what the
        // file holds.
        val bodyFormat = "wav".toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val rate = "16000".toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val bodyDuration = duration.toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val file = File(filePath)
        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(
            "audio_file", file.name, fileRequestBody)
        var data = TransBjText2Bean::class.java.newInstance()
        try {
            // On a normal reply the server's bean replaces the blank one. If this call throws,
            // data stays the blank instance apart from the error fields set in catch.
            data = ApiClient.apiService.asr(bodyType, bodyFrom, bodyTo, bodyFormat, rate, bodyDuration, part)
            if (data.error_code == 0) {
                data.dataState = DataState.STATE_SUCCESS
            } else {
                if (data.error_code == -100) {
                    if (UserSession.instance.isLoggedIn) {
                        UserSession.instance.logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                data.dataState = DataState.STATE_FAILED
            }
            data.msg = data.error_reason
        } catch (e: Exception) {
            data.dataState = DataState.STATE_ERROR
            data.error = e
            data.msg = e.message
            data.error_code = -1
            // The catch path sets error_code to -1 and a fixed error_reason, replacing whatever
            // the blank bean held.
            data.error_reason = "请求失败"
        } finally {
            // finally posts exactly once per call, after success, server failure or a caught
            // exception.
            audioLiveData.postValue(data)
        }
    }
}
