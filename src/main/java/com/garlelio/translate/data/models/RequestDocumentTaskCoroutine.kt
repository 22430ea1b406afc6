/*
 * Asks the server for the state of one document translation task, identified by taskId, and turns
 * the reply into a DocumentTaskBean tagged with a DataState. Each call to the instance runs one
 * request. Success, a server error code and a thrown exception each fill different fields, and the
 * finally block hands the bean to liveData on every path.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class RequestDocumentTaskCoroutine(private val fileTransModel: FileTransModel, private val liveData: TypeWrapper<DocumentTaskBean>, private val taskId: String) {

    suspend operator fun invoke() {
        // Starts from an empty bean so the catch block has an object to fill when the call throws
        // before any reply is assigned.
        var bean: BaseResp = DocumentTaskBean::class.java.newInstance()
        try {
            val body = mapOf("task_id" to taskId)
            bean = NetworkClient.apiService.describeDocTrans(body)
            // Zero is the only code treated as success; any other value, including -100, ends in
            // STATE_FAILED.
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
            bean.msg = bean.error_reason
        } catch (e: Exception) {
            bean.dataState = DataState.STATE_ERROR
            bean.error = e
            bean.msg = e.message
            bean.error_code = -1
            bean.error_reason = "请求失败"
        } finally {
            // The result is always published, also when the request fails
            liveData.postValue(bean as DocumentTaskBean)
        }
    }
}
