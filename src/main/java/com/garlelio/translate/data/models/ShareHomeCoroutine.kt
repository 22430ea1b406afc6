/*
 * Fetches the home screen's share details by sending fixed parameters, then classifies the reply
 * as success, failure or error. It always publishes the resulting ShareBjDateBean to
 * shareLiveData. An error_code of -100 from a logged-in session also forces a logout and reopens
 * MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.ShareBjDateBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.HomeDataViewModel as HomeModel
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

/**
 * > 界面的分享
 */
internal class ShareHomeCoroutine(
        private val model: HomeModel,
        private val shareLiveData: TypeWrapper<ShareBjDateBean>  // 分享数据
) {

    suspend fun run() {
        // The parameters never vary, so every run asks for the same home share data; only the
        // server's reply changes the outcome.
        val params = hashMapOf<String, Any>(
                "type" to 1,
                "share_source" to "home"
        )
        // A blank ShareBjDateBean stands ready, so a thrown request still leaves an object for the
        // finally cast and publish.
        var result: BaseResp = ShareBjDateBean()
        try {
            result = NetworkClient.apiService.shareDetail(params)
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS

            } else {
                if (result.error_code == -100) {
                    // Logout and the new-task MainActivity launch happen only while a session
                    // exists, so a repeated -100 does not open the activity again.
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
            result.msg = result.error_reason
        } catch (e: java.lang.Exception) {
            // A thrown exception yields STATE_ERROR with error_code -1 and the exception's message
            // as msg, unlike a server rejection, which yields STATE_FAILED.
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"

        } finally {
            // Always publish whatever response object is current, even on failure
            shareLiveData.setValue(result as ShareBjDateBean)
        }
    }
}
