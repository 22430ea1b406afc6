/*
 * Queries the server for one word task by taskId and wraps the reply in a WordTaskBean whose
 * dataState tells the observer how the call ended. Code 0 is success, other codes fail, and -100
 * also ends a logged-in session.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.WordTaskBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class RequestWordTaskCoroutine(private val fileTransModel: FileTransModel, private val liveData: TypeWrapper<WordTaskBean>, private val taskId: String) {

    suspend operator fun invoke() {
        // Built with the no-argument constructor; this is the bean filled and published when
        // queryWord throws before returning.
        var bean: BaseResp = WordTaskBean::class.java.newInstance()
        try {
            val body = mapOf("task_id" to taskId)
            bean = NetworkClient.apiService.queryWord(body)
            if (bean.error_code == 0) {
                bean.dataState = DataState.STATE_SUCCESS
            } else {
                // Error -100 logs the user out and restarts MainActivity
                if (bean.error_code == -100) {
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.context, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("loginout", true)
                        }
                        MyApplication.context.startActivity(intent)
                    }
                }
                bean.dataState = DataState.STATE_FAILED
            }
            // Copied on both branches, so msg carries the server's reason text even when
            // error_code is 0.
            bean.msg = bean.error_reason
        } catch (e: Exception) {
            bean.dataState = DataState.STATE_ERROR
            bean.error = e
            bean.msg = e.message
            // -1 marks a failure raised on the client side rather than a code from the reply. An
            // exception thrown after the reply arrived, for example while starting the activity,
            // replaces the server's code and state here.
            bean.error_code = -1
            bean.error_reason = "请求失败"
        } finally {
            // The result is always published, also when the request fails
            liveData.postValue(bean as WordTaskBean)
        }
    }
}
