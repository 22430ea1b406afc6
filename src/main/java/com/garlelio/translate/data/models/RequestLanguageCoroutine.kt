/*
 * Fetches the list of supported languages and delivers it as a LanguagesBean carrying a DataState.
 * Unlike the task requests it sends no body. Result handling, the forced logout on -100 and the
 * publish in finally follow the same sequence.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.LanguagesBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.DefaultBase
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class RequestLanguageCoroutine(private val defaultBase: DefaultBase, private val liveData: TypeWrapper<LanguagesBean>) {

    suspend operator fun invoke() {
        var bean: BaseResp = LanguagesBean::class.java.newInstance()
        try {
            bean = NetworkClient.apiService.languages()
            if (bean.error_code == 0) {
                bean.dataState = DataState.STATE_SUCCESS
            } else {
                // Error -100 logs the user out and restarts MainActivity
                if (bean.error_code == -100) {
                    // The login check stops repeated -100 replies from logging out and restarting
                    // MainActivity again once the session has already ended.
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
            // STATE_ERROR, unlike STATE_FAILED, means the call or its handling threw, so no reply
            // code is kept.
            bean.dataState = DataState.STATE_ERROR
            bean.error = e
            bean.msg = e.message
            bean.error_code = -1
            bean.error_reason = "请求失败"
        } finally {
            // The result is always published, also when the request fails
            liveData.postValue(bean as LanguagesBean)
        }
    }
}
