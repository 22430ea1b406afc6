/*
 * Sends a file's Base64 data, name and type for conversion and returns a FileTransBean holder at
 * once, before any network work is done. The request runs on the IO dispatcher in this holder's
 * scope. Its finally block sets exactly one value on the returned holder: the server's success or
 * failure bean, or an error bean if the call threw. Code -100 also logs out a logged-in user and
 * relaunches MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.AppDispatchers
import unnamed.DataResult as BaseResp
import unnamed.CoroutineUtils
import unnamed.DataState
import androidx.lifecycle.ViewModel as HaHolder
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class FileTransModel: HaHolder() {
    fun convertWord(
        imageBase64: String,
        filename: String,
        filetype: String
    ): TypeWrapper<FileTransBean> {
        val fileTransBeans = TypeWrapper<FileTransBean>()
        // The launch does not wait, so convertWord returns the empty holder right away and the
        // result reaches it later through setValue.
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this), AppDispatchers.IO) {
            var myBottomEntity: BaseResp = FileTransBean()
            try {
                val response = NetworkClient.getApiService()
                    .convertWord(
                        mapOf(
                            "file_data" to imageBase64,
                            "filename" to filename,
                            "filetype" to filetype
                        )
                    ) as BaseResp
                myBottomEntity = response

                if (response.error_code == 0) {
                    response.dataState = DataState.STATE_SUCCESS
                } else {
                    if(response.error_code == -100){
                        if(UserSession.getInstance().isLoggedIn()){
                            UserSession.getInstance().logout()
                            val intent  = Intent(MyApplication.getContext(), MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("loginout",true)
                            MyApplication.getContext().startActivity(intent)
                        }
                    }
                    response.dataState = DataState.STATE_FAILED
                }
                response.msg = response.error_reason
            } catch (e: Exception) {
                // If a network exception happens before any response, the fresh FileTransBean
                // becomes STATE_ERROR with error_code -1 and the exception's message. If something
                // throws after the response was assigned, that response is the bean marked
                // instead.
                myBottomEntity.dataState = DataState.STATE_ERROR
                myBottomEntity.error = e
                myBottomEntity.msg = e.message
                myBottomEntity.error_code = -1
                myBottomEntity.error_reason = "请求失败"
            } finally {
                // The current entity is always published, whichever way the request ended
                fileTransBeans.setValue(myBottomEntity as FileTransBean)
            }
        }
        return fileTransBeans
    }
}
