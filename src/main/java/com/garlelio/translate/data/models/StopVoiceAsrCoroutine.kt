/*
 * Calls stopRealAsr with the id, reason and seconds and turns the reply into a DataResult tagged
 * with a DataState. An error_code of 0 marks success and any other code marks failure. A code of
 * -100 also logs out a logged-in user and relaunches MainActivity. A thrown exception marks error
 * with code -1, and the result is then passed to a new TypeWrapper holder.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession
import unnamed.TypeWrapper

suspend fun stopVoiceAsr(id:String,reason:String,seconds:Long) {
    // a fresh holder that no caller keeps a reference to
    val liveData = TypeWrapper<DataResult>()
    // Built by reflection so that the finally block has an object to pass on even when the network
    // call throws before assigning a reply.
    var dataResult = DataResult::class.java.newInstance()
    try {
        dataResult = NetworkClient.apiService.stopRealAsr(id,reason,seconds)
        if (dataResult.error_code==0){
            dataResult.dataState = DataState.STATE_SUCCESS
        }else{
            if (dataResult.error_code==-100){
                if (UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().logout()
                    val intent = Intent(MyApplication.context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("loginout", true)
                    MyApplication.context.startActivity(intent)
                }
            }
            dataResult.dataState = DataState.STATE_FAILED
        }
        dataResult.msg = dataResult.error_reason
    }
    catch (e: Exception) {
        dataResult.dataState = DataState.STATE_ERROR
        dataResult.error = e;
        dataResult.msg = e.message;
        dataResult.error_code = -1;
        dataResult.error_reason = "请求失败"
    }
    finally {
        // the response is delivered whether the call succeeded or not
        liveData.postValue(dataResult)
    }
}
