/*
 * Exchanges a WeChat authorization code for user info by calling the weixinLogin API, then
 * publishes the resulting bean to AccountModel.loginResult. An error code of 0 tags the bean
 * SUCCESS, any other code tags it FAILED, and a thrown exception tags it ERROR. The bean is posted
 * from the finally block in every case. Error code -100 also ends a logged-in UserSession and
 * relaunches MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

class LoginWechatCoroutine(

    private val code: String,

    private val accountModel: AccountModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the last argument is the unused continuation slot. */
    constructor(code: String, accountModel: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : this(code, accountModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val map: MutableMap<String, Any> = HashMap()
        // The code is sent as the request's only field, wx_code.
        map["wx_code"] = code
        val liveData = accountModel.loginResult
        // This bean is created by reflection so the catch block has one to fill when the call
        // throws before any response exists.
        var result = MyUserBjInfo2Bean::class.java.newInstance()
        try {
            result = NetworkClient.getApiService().weixinLogin(map)
            if (result.getError_code() == 0) {
                result.setDataState(DataState.STATE_SUCCESS)
            } else {
                if (result.getError_code() == -100) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserSession.getInstance().logout()
                        val mContext: Context = MyApplication.getContext()
                        val intent = Intent(mContext, MainActivity::class.java)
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
