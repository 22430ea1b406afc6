/*
 * Asks the API service for the result of one payment by its order number and classifies the reply
 * by error code. It always writes one bean to the wrapper: the server reply, or a placeholder
 * filled from the exception.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.PayBjResult2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class PayResultRequestCoroutine(private val liveData:TypeWrapper<PayBjResult2Bean>, private val orderNo:String) {
    suspend fun run() {
        var bean = PayBjResult2Bean::class.java.newInstance()
        try {
            // The order number is sent under the key payment_id.
            val param = mapOf("payment_id" to orderNo )
            val response = NetworkClient.getApiService().paymentResult(param)
            bean=response
            if (0 == response.error_code) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                // Error code -100 with a logged-in session triggers logout and a fresh
                // MainActivity with "loginout" set; without a session, only the failed state is
                // set.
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
            response.msg = response.error_reason
        }catch (e: Exception) {
            bean.dataState = DataState.STATE_ERROR
            bean.error = e
            bean.msg = e.message
            bean.error_code=-1
            bean.error_reason = "请求失败"

        } finally {
            // Because this runs in finally, the wrapper receives a value whether the request
            // succeeded, failed or threw.
            liveData.value = bean
        }
    }
}
