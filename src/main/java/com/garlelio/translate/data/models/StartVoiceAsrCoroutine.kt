/*
 * Starts a real-time speech recognition session for the from/to language pair through startRealAsr
 * and hands the bean to the supplied TypeWrapper. Error code 0 becomes SUCCESS, other codes become
 * FAILED, and thrown exceptions become ERROR with code -1. The bean is posted exactly once, from
 * the finally block.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.StartBjVoice2AsrBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.EmptyBase as RealVoiceModel
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class StartVoiceAsrCoroutine(
    private val realVoiceModel: RealVoiceModel,
    private val liveData: TypeWrapper<StartBjVoice2AsrBean>,
    private val from: String,
    private val to: String
) {
    suspend operator fun invoke() {
        var result = StartBjVoice2AsrBean::class.java.newInstance()
        try {
            result = NetworkClient.getApiService().getRealASRToken(from, to)
            if (result.getError_code() == 0) {
                result.setDataState(DataState.STATE_SUCCESS)
            } else {
                // Only code -100 triggers the forced logout, and it is skipped when UserSession
                // already reports no login.
                if (result.getError_code() == -100) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserSession.getInstance().logout()
                        val mContext: Context = MyApplication.getContext()
                        val intent = Intent(mContext, MainActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application Context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.setDataState(DataState.STATE_FAILED)
            }
            result.setMsg(result.getError_reason())
        } catch (e: Exception) {
            result.setDataState(DataState.STATE_ERROR)
            result.setError(e)
            result.setMsg(e.message)
            result.setError_code(-1)
            result.setError_reason("请求失败")
        } finally {
            liveData.postValue(result)
        }
    }
}
