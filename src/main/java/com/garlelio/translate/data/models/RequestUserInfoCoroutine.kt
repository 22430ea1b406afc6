/*
 * Fetches the current user's details through userDetail and posts them to
 * AccountModel.userInfoResult. It uses the same SUCCESS/FAILED/ERROR tagging and the same -100
 * logout path as the login and ASR wrappers.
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

class RequestUserInfoCoroutine(
    private val accountModel: AccountModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the second argument is the unused continuation slot. */
    constructor(accountModel: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : this(accountModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()
    suspend operator fun invoke() {
        val liveData = accountModel.userInfoResult
        var result = MyUserBjInfo2Bean::class.java.newInstance()
        try {
            result = NetworkClient.getApiService().userDetail()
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
            // The server's error_reason is copied into msg on success as well as on failure.
            result.setMsg(result.getError_reason())
        } catch (e: Exception) {
            // Apart from the fields set here, the bean keeps the default values it got at
            // reflective creation, so observers see code -1 together with STATE_ERROR.
            result.setDataState(DataState.STATE_ERROR)
            result.setError(e)
            result.setMsg(e.message)
            result.setError_code(-1)
            result.setError_reason("请求失败")
        } finally {
            // Posting in finally means the observer gets one value per invoke whether the call
            // succeeded, failed or threw.
            liveData.postValue(result)
        }
    }
}
