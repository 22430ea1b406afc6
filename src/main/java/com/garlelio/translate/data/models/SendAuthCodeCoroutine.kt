/*
 * Requests an auth code for a mobile number and stores the outcome on the AccountModel's
 * sendAuthResult holder. The reply's error_code picks the state: 0 is success and anything else is
 * failure. A code of -100 also logs out a logged-in user and relaunches MainActivity with a
 * loginout extra. A thrown exception instead yields the error state and code -1.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.SendBjCode2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

suspend fun sendAuth(mobile:String, model: AccountModel) {
    val liveData = model.sendCodeResult
    var sendBjCodeBean  = SendBjCode2Bean::class.java.newInstance()
    // The number goes to the server under the single key mobile, with no check here, so an empty
    // string is sent as it is.
    val map = HashMap<String, Any>()
    map["mobile"]=mobile
    try {
        sendBjCodeBean  = NetworkClient.apiService.sendAuthCode(map)
        if (sendBjCodeBean.error_code==0){
            sendBjCodeBean.dataState = DataState.STATE_SUCCESS
        }else{
            // The logout and relaunch run only while UserSession reports a logged-in user, and the
            // failed state is set in either case.
            if (sendBjCodeBean.error_code==-100){
                if (UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().logout()
                    val intent = Intent(MyApplication.context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("loginout", true)
                    MyApplication.context.startActivity(intent)
                }
            }
            sendBjCodeBean.dataState = DataState.STATE_FAILED
        }
        sendBjCodeBean.msg = sendBjCodeBean.error_reason
    }
    catch (e: Exception) {
        sendBjCodeBean.dataState = DataState.STATE_ERROR
        sendBjCodeBean.error = e;
        sendBjCodeBean.msg = e.message;
        sendBjCodeBean.error_code = -1;
        sendBjCodeBean.error_reason = "请求失败"
    }
    finally {
        // the response is delivered whether the call succeeded or not
        liveData.postValue(sendBjCodeBean)
    }
}

/** The launch form callers use: the third argument is the unused continuation slot. */
class SendAuthCodeCoroutine(private val mobile: String, private val model: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sendAuth(mobile, model)
}
