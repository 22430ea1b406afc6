/*
 * Reports a real-time ASR session, identified by id and requestId, to the API service and posts
 * the resulting AsrBjReport2ResultBean to the supplied wrapper. Error code 0 marks success, other
 * codes mark failure, and exceptions become errors with code -1. A -100 code with an active login
 * logs the user out and brings up MainActivity in a new task.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AsrBjReport2ResultBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.EmptyBase as RealVoiceModel
import unnamed.TypeWrapper
import unnamed.UserSession

class ReportVoiceAsrCoroutine(
    realVoiceModel: RealVoiceModel,
    liveData: TypeWrapper<AsrBjReport2ResultBean>,
    id: String,
    requestId: String
) {
    private val liveData: TypeWrapper<AsrBjReport2ResultBean>
    private val id: String
    private val requestId: String

    init {
        this.liveData = liveData
        this.id = id
        this.requestId = requestId
    }

    suspend fun run() {
        var result: DataResult = AsrBjReport2ResultBean()
        try {

            // The third argument is always 0 here, while id and requestId pass through unchanged
            // from the constructor.
            val response = NetworkClient.apiService.reportRealAsr(id, requestId, 0)
            result = response as DataResult
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                if (result.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val mContext: Context = MyApplication.getContext()
                        val intent = Intent(mContext, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.dataState = DataState.STATE_FAILED
            }
            result.msg = result.error_reason

        } catch (e: Exception) {
            // If the request or the cast threw, the catch block writes into the pre-built empty
            // bean. If a later step threw, it writes into the response object itself.
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            // the result is delivered in every case, also when the request failed
            liveData.postValue(result as AsrBjReport2ResultBean)
        }
    }
}
