/*
 * Activates the device with the server and stores the result in the start view model's activeData.
 * run gathers the device identifiers into a request map, sends it, and then, as the other request
 * coroutines do, labels the returned bean success for code 0, failed otherwise, or error on an
 * exception. A -100 code logs out a signed-in user and reopens MainActivity. The bean is always
 * published in finally, so observers see exactly one result per call.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import android.text.TextUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AppBjActive2Bean
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.utils.ToolUtils
import unnamed.ApiClient
import unnamed.DataState
import unnamed.OaidHolder as OaidStore
import unnamed.StartViewModel
import unnamed.UserSession

class InitActivationCoroutine(private val viewModel: StartViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the second argument is the unused continuation slot. */
    constructor(viewModel: StartViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Declared with Any values so it can hold whatever types the device id and imei calls
        // return.
        val rMap = hashMapOf<String, Any>()
        rMap["dno"] = MyApplication.sDeviceId
        rMap["imei"] = ToolUtils.getDeviceId(MyApplication.getContext())
        // TextUtils.isEmpty is true for null as well as "", so in both cases the request carries
        // no oaid key.
        if (!TextUtils.isEmpty(OaidStore.OAID)) {
            rMap["oaid"] = OaidStore.OAID!!
        }
        // Taken before the try so the finally block can always reach it.
        val activeData = viewModel.activeData
        // The default bean is what gets published if activeDevice throws before returning.
        var bjActiveBean = AppBjActive2Bean()
        try {
            bjActiveBean = ApiClient.getApiService().activeDevice(rMap)
            if (bjActiveBean.error_code==0) {
                bjActiveBean.dataState=DataState.STATE_SUCCESS
            }else{
                if (bjActiveBean.error_code==-100){
                    if (UserSession.getInstance().isLoggedIn()){
                        UserSession.getInstance().logout()
                        val intent = Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                bjActiveBean.dataState=DataState.STATE_FAILED
            }
            // msg takes the server's reason on both success and failure paths.
            bjActiveBean.msg=bjActiveBean.error_reason
        } catch (e: Exception) {
            bjActiveBean.dataState = DataState.STATE_ERROR
            bjActiveBean.error = e
            bjActiveBean.msg = e.message
            // -1 distinguishes a local exception from the codes returned by the server.
            bjActiveBean.error_code = -1
            bjActiveBean.error_reason = "请求失败"
        } finally {
            activeData.setValue(bjActiveBean)
        }
    }
}
