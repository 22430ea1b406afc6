/*
 * Fetches a certificate from the API and stores the result in the start view model's certData,
 * marked as success when error_code is 0, failed for any other code, or error when the call
 * throws. A -100 code additionally logs out a signed-in user and restarts MainActivity in a new
 * task with the loginout extra set. The observer of certData always receives one bean per run,
 * because it is set in finally.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.CertBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.ApiClient
import unnamed.DataState
import unnamed.StartViewModel
import unnamed.UserSession

class CertFetchCoroutine(private val viewModel: StartViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the second argument is the unused continuation slot. */
    constructor(viewModel: StartViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Reads the wrapper once up front so that the finally block can publish to it without
        // touching the view model again.
        val certData = viewModel.certData
        var cert = CertBean()
        try {
            cert = ApiClient.getApiService().mscCert()
            if (cert.error_code==0) {
                cert.dataState=DataState.STATE_SUCCESS
            }else{
                if (cert.error_code==-100){
                    if (UserSession.getInstance().isLoggedIn()){
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        // NEW_TASK is needed because the start comes from the application context,
                        // not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                cert.dataState=DataState.STATE_FAILED
            }
            cert.msg=cert.error_reason
        } catch (e: Exception) {
            cert.dataState = DataState.STATE_ERROR
            cert.error = e
            cert.msg = e.message
            cert.error_code = -1
            cert.error_reason = "请求失败"
        } finally {
            certData.setValue(cert)
        }
    }
}
