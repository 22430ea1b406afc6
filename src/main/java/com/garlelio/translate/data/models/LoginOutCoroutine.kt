/*
 * Calls the logout endpoint and posts the outcome to the AccountModel's logoutResult wrapper.
 * Error code 0 marks success and any other code marks failure. A thrown exception becomes an error
 * result with code -1 and a fixed reason text. Code -100 with a logged-in session also ends the
 * local session and relaunches MainActivity with the loginout extra set.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class LoginOutCoroutine : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the last argument is the unused continuation slot. */
    constructor(accountModel: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : this(accountModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    private val accountModel: AccountModel

    constructor(accountModel: AccountModel) {
        this.accountModel = accountModel
    }

    suspend fun run() {
        // The wrapper is read before the request so that the finally block can always post to it.
        val logoutResult: TypeWrapper<DataResult> = accountModel.logoutResult
        // This plain DataResult is the fallback that the catch block fills in when the call throws
        // before a response is assigned.
        var result = DataResult()
        try {
            val response = NetworkClient.apiService.logout()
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
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            // the result is delivered in every case, also when the request failed
            logoutResult.postValue(result)
        }
    }
}
