/*
 * Submits an audio file reference for translation via fileTrans and publishes a FileTransBean with
 * a DataState to liveData. The request is a string map, so type is sent as its decimal text, for
 * example 2 becomes "2". An error_code of 0 gives success and any other code gives failure. A code
 * of -100 also logs out a logged-in session and starts MainActivity with the "loginout" extra. A
 * thrown exception yields STATE_ERROR with error_code -1.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class FileTransCoroutine(
    private val liveData: TypeWrapper<FileTransBean>,
    private val audioFile: String,
    private val from: String,
    private val toLang: String,
    private val type: Int,
) {
    suspend fun run() {
        // Default bean kept so the catch block has something to populate when fileTrans throws.
        var fileTransBean = FileTransBean()
        try {
            fileTransBean = NetworkClient.getApiService().fileTrans(
                mapOf(
                    "audio_file" to audioFile,
                    "lang_type" to from,
                    "to_lang" to toLang,
                    "type" to type.toString()
                )
            )
            if (fileTransBean.error_code == 0) {
                fileTransBean.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and return to the main screen
                if (fileTransBean.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        MyApplication.getContext().startActivity(
                            Intent(
                                MyApplication.getContext(),
                                MainActivity::class.java
                            ).apply {
                                // NEW_TASK is required because the activity is started from the
                                // application context rather than from an activity.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("loginout", true)
                            })
                    }
                }
                fileTransBean.dataState = DataState.STATE_FAILED
            }
            fileTransBean.apply {
                msg = error_reason
            }
        } catch (e: Exception) {
            fileTransBean.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg = e.message
                error_code = -1
                error_reason = "请求失败"
            }
        } finally {
            // Runs on every path, so liveData receives one bean per run call even after an
            // exception.
            liveData.postValue(fileTransBean)
        }
    }
}
