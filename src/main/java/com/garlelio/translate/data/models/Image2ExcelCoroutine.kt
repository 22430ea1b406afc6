/*
 * Sends a Base64 image to the ocrTable endpoint and publishes the resulting OcrTableBean to
 * liveData. The bean's error_code decides its DataState: 0 is success and anything else is
 * failure. A code of -100 also logs out a logged-in user and reopens MainActivity flagged with
 * "loginout". Exceptions become STATE_ERROR with error_code -1 and the exception's message.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.OcrTableBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class Image2ExcelCoroutine(
    private val liveData: TypeWrapper<OcrTableBean>, private val imageBase64: String,
) {
    suspend fun run() {
        var ocrTableBean = OcrTableBean()
        try {
            ocrTableBean =
                NetworkClient.getApiService()
                    .ocrTable(mapOf("file_data" to imageBase64))
            if (ocrTableBean.error_code == 0) {
                ocrTableBean.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and return to the main screen
                if (ocrTableBean.error_code == -100) {
                    // Logout and navigation happen only while a session is logged in, and the bean
                    // is still marked failed either way.
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        MyApplication.getContext()
                            .startActivity(
                                Intent(
                                    MyApplication.getContext(),
                                    MainActivity::class.java
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    putExtra(
                                        "loginout",
                                        true
                                    )
                                })
                    }
                }
                ocrTableBean.dataState = DataState.STATE_FAILED
            }
            ocrTableBean.apply {
                // msg mirrors error_reason whether the call succeeded or failed.
                msg = error_reason
            }

        } catch (e: Exception) {
            ocrTableBean.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg = e.message
                error_code = -1
                error_reason = "请求失败"
            }
        } finally {
            // Published in finally, so observers always get a bean: either the server's or the
            // default one filled in by the catch block.
            liveData.postValue(ocrTableBean)
        }
    }
}
