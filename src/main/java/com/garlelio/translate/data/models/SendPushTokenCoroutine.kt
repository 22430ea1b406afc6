/*
 * Registers a push token with the server by sending it with a fixed "getui" source, then publishes
 * a DataResult to the account model's resetResult holder. The finally block always stores the
 * result, marked success, failed or error. An error code of -100 also ends a logged-in session and
 * restarts MainActivity.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

class SendPushTokenCoroutine(
    private val clientid: String,
    private val accountModel: AccountModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the third argument is the unused continuation slot. */
    constructor(clientid: String, accountModel: AccountModel, continuation: kotlin.coroutines.Continuation<*>?) : this(clientid, accountModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        val map = HashMap<String, Any>()
        map.put("push_token", clientid)
        map.put("push_from", "getui")
        val liveData = accountModel.resetResult
        // Created empty by reflection so the catch and finally blocks have an object to fill even
        // if pushToken throws before assigning one.
        var result = DataResult::class.java.newInstance()
        try {
            result = NetworkClient.getApiService().pushToken(map)
            if (result.error_code == 0) {
                result.dataState = DataState.STATE_SUCCESS
            } else {
                // -100: log the user out and reopen the main screen
                if (result.error_code == -100) {
                    // Logout and restart happen only when a session is active; the state still
                    // becomes STATE_FAILED below either way.
                    if (UserSession.getInstance().isLoggedIn) {
                        UserSession.getInstance().logout()
                        val intent =
                            Intent(MyApplication.getContext(), MainActivity::class.java).apply {
                                // The new-task flag is needed because the activity is started from
                                // the application context, not from an Activity.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("loginout", true)
                            }
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                result.dataState = DataState.STATE_FAILED
            }
            // Runs on both success and failure, so callers read the server's reason from msg in
            // every non-exception case.
            result.msg = result.error_reason
        } catch (e: Exception) {
            result.dataState = DataState.STATE_ERROR
            result.error = e
            result.msg = e.message
            result.error_code = -1
            result.error_reason = "请求失败"
        } finally {
            liveData.value = result
        }
    }
}
