/*
 * Asks the server for the status of an audio transcription task, identified by id, and posts the
 * resulting AudioTaskBean to liveData. The request sends only a task_id map. The reply is handled
 * like the upload requests: error_code 0 means success, -100 also ends a logged-in session, and a
 * thrown exception becomes an error state with error_code -1.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.text.TextUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AudioTaskBean
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.utils.ToolUtils
import unnamed.ApiClient
import unnamed.DataState
import unnamed.OaidHolder
import unnamed.TypeWrapper
import unnamed.UserSession
import java.util.HashMap

class QueryAudioTaskCoroutine(
    private val liveData: TypeWrapper<AudioTaskBean>,
    private val id: String,
) {
    suspend operator fun invoke() {

        // Device parameters are collected here but are not sent with the task query.
        val params = HashMap<String, String>()
        params["dno"] = MyApplication.sDeviceId
        params["imei"] = ToolUtils.getDeviceId(MyApplication.getContext())
        // oaid is added only when a non-empty value is held, so the map has either two or three
        // entries.
        if (!TextUtils.isEmpty(OaidHolder.OAID)) {
            params["oaid"] = OaidHolder.OAID!!
        }
        val map = mapOf("task_id" to id)

        var data: AudioTaskBean = AudioTaskBean::class.java.newInstance()
        try {
            data = ApiClient.apiService.describeFileTrans(map)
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
            // msg takes the server's error_reason on both success and failure, so callers can read
            // one field for display.
            data.msg = data.error_reason
        } catch (e: Exception) {
            data.dataState = DataState.STATE_ERROR
            data.error = e
            data.msg = e.message
            data.error_code = -1
            data.error_reason = "请求失败"
        } finally {
            liveData.postValue(data)
        }
    }
}
