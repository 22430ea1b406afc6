/*
 * Asks the server for the state of one realtime record's transcription task and copies the result
 * into the record, the database and the history list. The reply is marked success or failure, and
 * error code -100 also logs out a logged-in user and reopens MainActivity. A thrown exception
 * fills a blank result marked as an error. Only a successful reply with status finished or failed
 * changes anything: status becomes 1 or 2, the matching update class writes it on the app
 * dispatcher, and the list is redrawn.
 */
package com.garlelio.translate.ui.realtime.home

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AsyncTranscrpitResult
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DataState
import unnamed.UserSession
import unnamed.ApiClient

class CheckTranscriptCoroutine(
    private val activity: HistoryActivity,
    private val dbRealtime: DBRealtime
){
    suspend operator fun invoke() {
        // 请求失败时把错误写入这个对象
        var response: AsyncTranscrpitResult = AsyncTranscrpitResult::class.java.newInstance()
        val result =  try {
            // A null taskId is sent as an empty string, so the request is still made.
            ApiClient.apiService.transcript(dbRealtime.taskId ?: "").also {
                response = it
                if (it.error_code == 0) it.dataState = DataState.STATE_SUCCESS
                else {
                    if (it.error_code == -100) {
                        if (UserSession.instance.isLoggedIn) {
                            UserSession.instance.logout()

                            // 退出登录后重新打开主页面
                            val relogin = Intent(MyApplication.context, MainActivity::class.java)
                            relogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            relogin.putExtra("loginout", true)
                            MyApplication.context.startActivity(relogin)
                        }
                    }

                    it.dataState = DataState.STATE_FAILED
                }
                it.msg = it.error_reason
            }
        } catch (e: Exception) {
            response.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg =  e.message
                error_code = -1
                error_reason = "请求失败"
            }
        }

        // Any result that is not a success ends here, leaving the record and the list as they
        // were.
        val data = if (result.isSuccess) result else return

        when (data.status) {
            "finished" -> {
                dbRealtime.status = 1
                dbRealtime.dataServerUrl = data.ossUrl
                // 更新数据库
                withContext(AppDispatchers.dispatcher) {
                    UpdateRealtimeRecordStatus(dbRealtime).invoke()
                }
            }
            "failed" -> {
                dbRealtime.status = 2
                dbRealtime.reason = data.message ?: "转写失败，如有疑问请联系客服"
                withContext(AppDispatchers.dispatcher) {
                    UpdateRealtimeRecordWithReason(dbRealtime).invoke()
                }
            }
            else -> {
                // other status, nothing to do
                return
            }
        }

        // Reached only after a database write, so other statuses never redraw the list.
        RealtimeActivity.isFirstResume = true
        activity.recordAdapter.notifyDataSetChanged()
    }
}
