/*
 * Asks the server to detect the language of a text, sending the text with the caller's source
 * language, and writes the DetectLangBean reply into the given TypeWrapper. It uses the same
 * result handling as the push-token and notify-status requests. The outcome is marked success,
 * failed or error, and the wrapper is assigned in finally, so each call delivers exactly one
 * value.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.DetectLangBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class DetectTextCoroutine(
    private val transModel: TransModel,
    private val liveData: TypeWrapper<DetectLangBean>,
    private val text: String,
    private val fromLang: String
) {

    suspend fun execute() {
        // An empty bean made by reflection stands as the result if langDetect throws, so the error
        // path still has a bean to fill.
        var result = DetectLangBean::class.java.newInstance()
        try {
            val map = mapOf("text" to text, "from_lan" to fromLang)
            result = NetworkClient.getApiService().langDetect(map)
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and reopen the main screen
                if (result.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val intent =
                            Intent(MyApplication.getContext(), MainActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // The "loginout" extra is how the reopened MainActivity learns
                                // that it was started by a forced logout.
                                putExtra("loginout", true)
                            }
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.dataState = DataState.STATE_FAILED
            }
            result.msg = result.error_reason
        } catch (e: Exception) {
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            // After an exception the bean always carries error_code -1 and the exception, whatever
            // code the server might have sent.
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            liveData.value = result
        }
    }

}
