/*
 * Loads the user detail from the API service, sets the bean's state from its error code, and hands
 * the result to the wrapper's value in every case, including thrown exceptions.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class UserInfoRequestCoroutine(private val userLiveData:TypeWrapper<MyUserBjInfo2Bean>) {
    suspend fun run() {
        var bean = MyUserBjInfo2Bean::class.java.newInstance()
        try {
            val response = NetworkClient.getApiService().userDetail()
            // From here on, an exception in a later step, such as starting the activity, turns
            // this same response object into the error result.
            bean=response
            if (0 == response.error_code) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                if (response.error_code == -100) {
                    if(UserSession.instance.isLoggedIn()){
                        UserSession.instance.logout()

                        val intent = Intent(MyApplication.context, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.context.startActivity(intent)
                    }
                }
                response.dataState = DataState.STATE_FAILED
            }
            // The server's error reason is copied into msg on both branches, so a success carries
            // it too.
            response.msg = response.error_reason
        }catch (e: Exception) {
            // Thrown failures are marked with error code -1, the exception itself and its message.
            bean.dataState = DataState.STATE_ERROR
            bean.error = e
            bean.msg = e.message
            bean.error_code=-1
            bean.error_reason = "请求失败"

        } finally {
            userLiveData.value = bean
        }
    }
}
