/*
 * Binds a mobile number to the signed-in account by sending the number and auth code, then turns
 * the reply into a BaseResp with a DataState and msg. Each run publishes exactly one object to
 * model.registerResult, whether the call succeeds, is rejected or throws.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

/**
 * > 绑定手机号
 */
internal class BindMobileCoroutine(
        private val model: AccountModel,
        private val mobile: String,
        private val code: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the last argument is the unused continuation slot. */
    constructor(model: AccountModel, mobile: String, code: String, continuation: kotlin.coroutines.Continuation<*>?) : this(model, mobile, code)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

 suspend fun run() {
        val registerResult = model.registerResult
        // The empty bean is a placeholder so the finally block always has an object of the
        // expected type to publish, even if the request throws before assigning.
        var result: BaseResp = MyUserBjInfo2Bean()
        try {
            val params = mapOf(
                    "mobile" to mobile,
                    "auth_code" to code
            )
            result = NetworkClient.apiService.bindMobile(params)
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                if (result.error_code == -100) {
                    // On error_code -100, a logged-in session is ended and MainActivity starts as
                    // a new task with the loginout extra; if already logged out, nothing is
                    // launched.
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.dataState = DataState.STATE_FAILED
            }
            // This runs after both success and rejection, so msg always mirrors the server's
            // error_reason.
            result.msg = result.error_reason
        } catch (e: java.lang.Exception) {
            // Exceptions are folded into the same response with error_code -1, so observers read
            // failures from the same fields as server errors.
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            // Always publish whatever response object is current, even on failure
            registerResult.setValue(result as MyUserBjInfo2Bean)
        }
    }
}
