/*
 * Fetches the OSS configuration from the API service and posts it, tagged with a data state, to
 * the supplied TypeWrapper. The response is read as a DataResult. Error code 0 marks success, any
 * other code marks failure, and a thrown exception becomes an error result with code -1. Code -100
 * with a logged-in session also logs out and opens MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.OssConfigBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.DefaultSettings
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class GetOssConfigCoroutine(settings: DefaultSettings, liveData: TypeWrapper<OssConfigBean>) {
    private val settings: DefaultSettings
    private val liveData: TypeWrapper<OssConfigBean>

    init {
        this.settings = settings
        this.liveData = liveData
    }

    suspend fun run() {
        // Starts as an empty OssConfigBean so that the finally block always has a value to cast
        // and post, even if the request throws before assignment.
        var result: DataResult = OssConfigBean()
        try {

            val response = NetworkClient.apiService.stsOssConfig()
            result = response as DataResult
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                if (result.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val mContext: Context = MyApplication.getContext()
                        val intent = Intent(mContext, MainActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.dataState = DataState.STATE_FAILED
            }
            // In both the success and failure branches, msg copies error_reason.
            result.msg = result.error_reason

        } catch (e: Exception) {
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            // the result is delivered in every case, also when the request failed
            liveData.postValue(result as OssConfigBean)
        }
    }
}
