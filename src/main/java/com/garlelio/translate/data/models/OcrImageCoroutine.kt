/*
 * Uploads an image with a type code and a source and target language as one multipart request, and
 * turns the reply into an ImageOcrBean whose dataState marks success, server failure or a thrown
 * error. The caller creates it with its inputs and calls invoke from a coroutine, and the bean is
 * posted to audioLiveData on every path.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.util.Log
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.ImageOcrBean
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

class OcrImageCoroutine(
    private val type: Int,
    private val from: String,
    private val to: String,
    private val filePath: String,
    private val audioLiveData: TypeWrapper<ImageOcrBean>
) {
    suspend operator fun invoke() {
        // The three text values go out as plain UTF-8 parts beside the image file part.
        val bodyType = type.toString().toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val bodyFrom = from.toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val bodyTo = to.toRequestBody(
            "text/plain;charset=UTF-8".toMediaTypeOrNull())
        val file = File(filePath)
        val fileRequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        Log.d("tester", "file.name=" + file.name)
        val part = MultipartBody.Part.createFormData(
            "image_file", file.name, fileRequestBody)
        // A blank bean exists before the request so that catch and finally always have an object
        // to fill and post, even when the call throws before any reply arrives.
        var data: ImageOcrBean = ImageOcrBean::class.java.newInstance()
        try {
            data = ApiClient.apiService.imageOcr(bodyType, bodyFrom, bodyTo, part)
            if (data.error_code == 0) {
                data.dataState = DataState.STATE_SUCCESS
            } else {
                // Only code -100 leads to logout, and only while a session is logged in; every
                // other non-zero code just marks the bean as failed.
                if (data.error_code == -100) {
                    if (UserSession.instance.isLoggedIn) {
                        UserSession.instance.logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        // The application context has no task of its own, so starting an activity
                        // from it needs FLAG_ACTIVITY_NEW_TASK.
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
            data.error_reason = "请求失败"
        } finally {
            audioLiveData.postValue(data)
        }
    }
}
