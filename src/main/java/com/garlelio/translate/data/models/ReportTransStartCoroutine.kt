/*
 * Reports the start of a translation of the given type and records the outcome on
 * TransEventModel's transStartResult holder. Success needs error_code 0, and other codes mark
 * failure. A code of -100 also ends a logged-in session and restarts MainActivity. Exceptions mark
 * error with code -1.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TransEventModel
import unnamed.UserSession

suspend fun reportTransStart(model: TransEventModel, type:Int) {
    val liveData = model.transStartResult
    var dataResult = DataResult::class.java.newInstance()
    try {
        dataResult = NetworkClient.apiService.setStartTranslateParam(type)
        if (dataResult.error_code==0){
            dataResult.dataState = DataState.STATE_SUCCESS
        }else{
            if (dataResult.error_code==-100){
                if (UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().logout()
                    // FLAG_ACTIVITY_NEW_TASK is needed because the launch goes through the
                    // application context rather than an activity.
                    val intent = Intent(MyApplication.context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("loginout", true)
                    MyApplication.context.startActivity(intent)
                }
            }
            dataResult.dataState = DataState.STATE_FAILED
        }
        // msg copies error_reason on success as well as on failure, so on success it holds
        // whatever reason text the server sent.
        dataResult.msg = dataResult.error_reason
    }
    catch (e: Exception) {
        dataResult.dataState = DataState.STATE_ERROR
        dataResult.error = e;
        // msg takes the exception's message, which may be null, while error_reason gets the fixed
        // failure text.
        dataResult.msg = e.message;
        dataResult.error_code = -1;
        dataResult.error_reason = "请求失败"
    }
    finally {
        // the response is delivered whether the call succeeded or not
        liveData.postValue(dataResult)
    }
}
