/*
 * Fetches app upgrade info from the API service, marks the reply as success or failure by its
 * error code, and always publishes one bean to the view model's upgradeLiveData, which is either
 * the server reply or a placeholder filled from a thrown exception.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AppUpgrade2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.AppUpgradeViewModel
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

class UpgradeRequestCoroutine(private val viewModel:AppUpgradeViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the second argument is the unused continuation slot. */
    constructor(viewModel: AppUpgradeViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val liveData = viewModel.upgradeLiveData
        // Built reflectively through a no-arg constructor; this placeholder is published only if
        // the call throws before a response is assigned.
        var upgradeBean = AppUpgrade2Bean::class.java.newInstance()
        try {
            val response = NetworkClient.getApiService().upgrade()
            upgradeBean = response
            if (0 == response.error_code) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                // On error code -100 with a logged-in session, the session is logged out and
                // MainActivity starts with the "loginout" extra; NEW_TASK is needed because the
                // application context is not an activity.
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

        } catch (e: Exception) {
            upgradeBean.apply {
                dataState = DataState.STATE_ERROR
                error = e
                msg = e.message
                error_code = -1
                error_reason = "请求失败"
            }
        } finally {
            liveData.value = upgradeBean
        }
    }
}
