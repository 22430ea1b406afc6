/*
 * Sends a new notification status to the server and posts the DataResult reply to the account
 * model's updateResult holder. The status is sent as a plain-text request body rather than a form
 * map. The reply is then handled like the other requests: code 0 means success, -100 logs out an
 * active session and reopens MainActivity, and any other code means failed. An exception marks the
 * result as an error, and finally always publishes the result.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import okhttp3.MediaType.Companion.toMediaType
import unnamed.NetworkClient
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.UserSession

class UpdateUserNotifyCoroutine(
    private val status: Int,
    private val accountModel: AccountModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the last argument is the unused continuation slot. */
    constructor(status: Int, accountModel: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : this(status, accountModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        // The integer is sent as its decimal text; for example, status 1 becomes the body "1" with
        // a UTF-8 plain-text media type.
        val body = status.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())
        val liveData = accountModel.updateResult
        var result = DataResult::class.java.newInstance()
        try {
            result = NetworkClient.getApiService().updateSettings(body)
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and reopen the main screen
                if (result.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val intent =
                            Intent(MyApplication.getContext(), MainActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("loginout", true)
                            }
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
            // Runs after both the try and the catch, so observers of updateResult receive the
            // outcome of every call.
            liveData.value = result
        }
    }
}
