/*
 * Wraps three translation requests (text, recorded audio and image OCR) so that each returns a
 * TypeWrapper at once and fills it later from a coroutine launched on this holder's scope. Text
 * and image follow the same path: build the request, call NetworkClient.api, set dataState to
 * success, failed or error, copy a message into msg, and publish one value in a finally block. On
 * error_code -100 with a logged-in user, the session is ended and MainActivity is started with the
 * loginout extra. Audio hands its arguments and the wrapper to TranslateAudioCoroutine.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.util.Log
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.DetectLangBean
import com.garlelio.translate.data.beans.TransBjText2Bean
import com.garlelio.translate.data.beans.TransImageOcrBean
import com.garlelio.translate.ui.activity.MainActivity
import java.io.File
import unnamed.DataResult as BaseResp
import unnamed.DataState
import androidx.lifecycle.ViewModel
import com.garlelio.translate.data.models.TransMediaType as MediaType
import okhttp3.MultipartBody
import unnamed.NetworkClient
import okhttp3.RequestBody
import unnamed.TypeWrapper
import unnamed.UserSession
import unnamed.CoroutineUtils.launch
import unnamed.CoroutineUtils.scopeOf

class TransModel : ViewModel() {
    //翻译文本
    fun translateText(body: Map<String, String>): TypeWrapper<TransBjText2Bean> {
        // The wrapper goes back to the caller before the request finishes; its value arrives only
        // when the launched block reaches its finally.
        val textLiveData = TypeWrapper<TransBjText2Bean>()
        launch(scopeOf(this@TransModel)) {
            // 预先创建返回对象，请求出错时在其上填写错误信息
            var response = TransBjText2Bean::class.java.newInstance() as BaseResp
            // The try covers only the network call and the status mapping, so any Exception still
            // leaves response with a dataState set.
            try {
                response = NetworkClient.api.translate(body)

                if (response.error_code == 0) {
                    response.dataState = DataState.STATE_SUCCESS
                } else {
                    // Code -100 ends the session only if a user is logged in; either way the
                    // response is still marked failed below.
                    if (response.error_code == -100) {
                        if (UserSession.instance.isLoggedIn()) {
                            UserSession.instance.logout()
                            val intent =
                                Intent(MyApplication.context, MainActivity::class.java)
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout", true)
                            MyApplication.context.startActivity(intent)
                        }
                    }
                    response.dataState = DataState.STATE_FAILED
                }
                // This runs on both the success and the failure path, so msg mirrors the server's
                // error_reason.
                response.msg = response.error_reason
            } catch (e: Exception) {
                response.dataState = DataState.STATE_ERROR
                response.error = e
                response.msg = e.message
                // A thrown exception gets error_code -1, so a caller that checks only for
                // error_code 0 treats it as unsuccessful.
                response.error_code = -1
                response.error_reason = "请求失败"
            } finally {
                // Publishing in finally means the caller's wrapper is set whichever branch ran.
                textLiveData.setValue(response as TransBjText2Bean)
            }
        }
        return textLiveData
    }

    //翻译语音
    /** Detects the language of [text] (the screen passes its last 16 characters) through lang_detect. */
    fun search(text: String, fromLang: String): TypeWrapper<DetectLangBean> {
        val liveData = TypeWrapper<DetectLangBean>()
        launch(scopeOf(this@TransModel)) { DetectTextCoroutine(this@TransModel, liveData, text, fromLang).execute() }
        return liveData
    }

    fun translateAudio(
        from: String,
        to: String,
        rate: Int,
        filePath: String,
        duration: String,

        ): TypeWrapper<TransBjText2Bean> {

        val audioLiveData = TypeWrapper<TransBjText2Bean>()

        // The wrapper and this holder are passed into TranslateAudioCoroutine, so filling
        // audioLiveData is left to that coroutine object.
        launch(scopeOf(this@TransModel)) { TranslateAudioCoroutine(rate, from, to, duration, filePath, audioLiveData)() }

        return audioLiveData
    }

    //翻译图片
    fun translateImage(
        type: Int,
        from: String,
        to: String,
        filePath: String,
        width: Int?,
        height: Int?,
    ): TypeWrapper<TransImageOcrBean> {

        val audioLiveData = TypeWrapper<TransImageOcrBean>()

        launch(scopeOf(this@TransModel)) {
            // Every non-file field is sent as a UTF-8 plain-text part; for example, type 2 becomes
            // the part body "2".
            val textMediaType = MediaType.get("text/plain;charset=UTF-8")

            // 创建一个RequestBody对象
            val image_scenarioRequestBody = RequestBody.create(type.toString(), textMediaType)

            val fromRequestBody = RequestBody.create(from, textMediaType)
            val toRequestBody = RequestBody.create(to, textMediaType)
            // Width and height stay null when they are not given, and those null parts are passed
            // to imageTransOcr unchanged.
            var widthRequestBody: RequestBody? = null
            if (width != null) {
                widthRequestBody = RequestBody.create(width.toString(), textMediaType)
            }
            var heightRequestBody: RequestBody? = null
            if (height != null) {
                heightRequestBody = RequestBody.create(height.toString(), textMediaType)
            }
            //创建文件部分请求体
            var userImageFile: File = File(filePath)
            val requestFile =
                RequestBody.createFile(userImageFile, MediaType.get("image/*"))
            Log.d("alex", "file.name=" + userImageFile.name);
            // 预先创建返回对象，请求出错时在其上填写错误信息
            var response = TransImageOcrBean::class.java.newInstance() as BaseResp
            try {
                //将文件转为multipart
                val part = MultipartBody.Part.createFormData("image_file", userImageFile.name, requestFile)
                response = NetworkClient.api.imageTransOcr(
                    image_scenarioRequestBody,
                    fromRequestBody,
                    toRequestBody,
                    part,
                    widthRequestBody,
                    heightRequestBody
                )//ocr
                // Status mapping matches translateText: 0 means success, -100 may end the session,
                // and any other code is a failure.
                if (response.error_code == 0) {
                    response.dataState = DataState.STATE_SUCCESS
                } else {
                    if (response.error_code == -100) {
                        if (UserSession.instance.isLoggedIn()) {
                            UserSession.instance.logout()
                            val intent =
                                Intent(MyApplication.context, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout", true)
                            MyApplication.context.startActivity(intent)
                        }
                    }
                    response.dataState = DataState.STATE_FAILED
                }
                response.msg = response.error_reason
            } catch (e: Exception) {
                response.dataState = DataState.STATE_ERROR
                response.error = e
                response.msg = e.message
                response.error_code = -1
                response.error_reason = "请求失败"
            } finally {
                audioLiveData.setValue(response as TransImageOcrBean)
            }
        }

        return audioLiveData
    }
}
