/*
 * Asks the server for the transcription status of one realtime record and writes the outcome into
 * both the record object and its database row. fetchTranscript wraps the network call so that it
 * never throws: error_code 0 maps to success, other codes map to failure, and exceptions map to an
 * error state. run returns early when isSuccess is false. A "finished" status stores status 1 and
 * the result URL, "failed" stores status 2 and a reason, and any other status changes nothing.
 */
package com.garlelio.translate.ui.realtime.home

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AsyncTranscrpitResult
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.withContext
import unnamed.DataManager
import unnamed.DataState
import unnamed.IoDispatcher
import unnamed.NetworkClient
import unnamed.UserSession

class CheckTranscriptTask(
    private val activity: RealtimeActivity,
    private val dbRealtime: DBRealtime
) {
    suspend fun run() {
        val result = fetchTranscript()
        if (!result.isSuccess()) return
        val status = result.getStatus()
        when (status) {
            "finished" -> {
                dbRealtime.setStatus(1)
                dbRealtime.setDataServerUrl(result.getOssUrl())
                withContext(IoDispatcher) {
                    DataManager.getInstance().database.realtimeDao()
                        .updateWithType(
                            dbRealtime.getId(),
                            dbRealtime.getStatus(),
                            dbRealtime.getDataServerUrl(),
                            null
                        )
                }
                // The in-memory record was already changed above, so redrawing the adapter shows
                // the new status without a reload from the database.
                activity.recordAdapter.notifyDataSetChanged()
            }

            "failed" -> {
                dbRealtime.setStatus(2)
                // Uses a fixed fallback text when the server sends no message.
                dbRealtime.setReason(
                    if (result.getMessage() == null) "转写失败，如有疑问请联系客服" else result.getMessage()
                )
                withContext(IoDispatcher) {
                    DataManager.getInstance().database.realtimeDao()
                        .updateWithType(
                            dbRealtime.getId(),
                            dbRealtime.getStatus(),
                            dbRealtime.getDataServerUrl(),
                            dbRealtime.getReason()
                        )
                }
                activity.recordAdapter.notifyDataSetChanged()
            }
        }
    }

    private suspend fun fetchTranscript(): AsyncTranscrpitResult {
        var asyncTranscrpitResult = AsyncTranscrpitResult()
        try {
            asyncTranscrpitResult = NetworkClient.getApiService()
                .transcript(dbRealtime.getTaskId() ?: "")
            if (asyncTranscrpitResult.getError_code() == 0) {
                asyncTranscrpitResult.setDataState(DataState.STATE_SUCCESS)
            } else {
                // -100: the session is no longer valid, log out and reopen the main screen
                if (asyncTranscrpitResult.getError_code() == -100) {
                    // Logout and the restart of MainActivity with the loginout extra happen only
                    // while a user is still logged in. NEW_TASK is needed because the activity is
                    // started from the application context.
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                asyncTranscrpitResult.setDataState(DataState.STATE_FAILED)
            }
            // error_reason is copied into msg on both the success path and the failure path.
            asyncTranscrpitResult.setMsg(asyncTranscrpitResult.getError_reason())
        } catch (e: Exception) {
            asyncTranscrpitResult.setDataState(DataState.STATE_ERROR)
            asyncTranscrpitResult.setError(e)
            asyncTranscrpitResult.setMsg(e.message)
            // Error code -1 marks a local request failure and keeps it apart from codes returned
            // by the server, such as -100.
            asyncTranscrpitResult.setError_code(-1)
            asyncTranscrpitResult.setError_reason("请求失败")
        }
        return asyncTranscrpitResult
    }
}
