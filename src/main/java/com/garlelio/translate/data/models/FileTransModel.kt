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
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.data.beans.WordTaskBean
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.ui.activity.Pdf2WordActivity
import unnamed.AppDispatchers
import unnamed.DataResult as BaseResp
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.DataState
import androidx.lifecycle.ViewModel
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession
import java.io.File

class FileTransModel: ViewModel() {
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
                fileTransBeans.postValue(myBottomEntity as FileTransBean)
            }
        }
        return fileTransBeans
    }

    /**
     * Polls the Word task taskId; the holder gets the WordTaskBean (or the failed one) once.
     */
    fun requestWordTaskCoroutine(taskId: String): TypeWrapper<WordTaskBean> {
        val liveData = TypeWrapper<WordTaskBean>()
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this), AppDispatchers.IO) {
            RequestWordTaskCoroutine(this@FileTransModel, liveData, taskId)()
        }
        return liveData
    }

    /**
     * Fetches the finished Word file of taskId into filePath. The result succeeds once the file is
     * written; a failed request or download gives a failed result with its message.
     */
    fun downloadWordCoroutine2(taskId: String, filePath: String): LiveData<BaseResp> {
        val fileLiveData = TypeWrapper<File?>()
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this), AppDispatchers.IO) {
            try {
                DownloadWordCoroutine2(taskId, filePath, fileLiveData).run()
            } catch (e: Exception) {
                fileLiveData.postValue(null)
            }
        }
        return fileLiveData.map { file ->
            BaseResp().apply {
                if (file != null) {
                    error_code = 0
                    dataState = DataState.STATE_SUCCESS
                } else {
                    msg = "下载失败"
                    dataState = DataState.STATE_FAILED
                }
            }
        }
    }

    /**
     * Records that videoBean's file started the Word task taskId: status 0 (converting), under the
     * screen's type it carries, which the screen lists. Its row is written (or replaced by id) on IO.
     */
    fun insertVideoTrans(taskId: String, videoBean: DBVideoTrans) {
        videoBean.taskId = taskId
        videoBean.status = 0
        if (videoBean.createTime == 0L) videoBean.createTime = System.currentTimeMillis()
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this), AppDispatchers.IO) {
            videoBean.id = DataManager.getInstance().database.videoTransDao().insert(videoBean)
        }
    }

    /**
     * The Word task taskId is done: its listed row takes status 3 (done), on screen and in the
     * database, so polling moves on. resultPath (the server's URL) is not kept: Download fetches
     * the file by taskId and keeps its local path.
     */
    fun updateVideoTransPath(activity: Pdf2WordActivity, taskId: String?, resultPath: String?) {
        val videoBean = activity.mListAdapter.items.find { it.taskId == taskId } ?: return
        videoBean.status = 3
        activity.mListAdapter.notifyDataSetChanged()
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this), AppDispatchers.IO) {
            DataManager.getInstance().database.videoTransDao().updateTime(3, videoBean.id)
        }
    }
}
