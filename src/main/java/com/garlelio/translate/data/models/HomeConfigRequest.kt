/*
 * Requests the home configuration and always posts a bean to homeData, marked success, failed or
 * error so observers can tell the outcomes apart. A -100 error code for a logged-in user also logs
 * out and restarts MainActivity with a "loginout" extra.
 */
package com.garlelio.translate.data.models

import android.content.Context
import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.BjHome2DataBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.HomeDataViewModel as HomeModel
import unnamed.NetworkClient
import unnamed.UserSession

suspend fun HomeModel.getHomeConfig() {
    // Pre-built empty bean, so the finally block still has something to post when the request
    // throws.
    var data: BaseResp = BjHome2DataBean::class.java.newInstance() as BaseResp
    try {
        data = NetworkClient.apiService.getCommonConfig() as BaseResp
        if (data.error_code == 0) {
            data.dataState = DataState.STATE_SUCCESS
        } else {
            if (data.error_code == -100) {
                if (UserSession.instance.isLoggedIn) {
                    UserSession.instance.logout()
                    val context: Context = MyApplication.context
                    val goActivity = Intent(context, MainActivity::class.java)
                    // Needed because the activity is started from the application context rather
                    // than from an Activity.
                    goActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    goActivity.putExtra("loginout", true)
                    MyApplication.context.startActivity(goActivity)
                }
            }
            data.dataState = DataState.STATE_FAILED
        }
        data.setMsg(data.error_reason)
    } catch (e: Exception) {
        data.dataState = DataState.STATE_ERROR
        data.error = e
        data.setMsg(e.message)
        data.error_code = -1
        data.error_reason = "请求失败"
    } finally {
        homeData.postValue(data as BjHome2DataBean)
    }
}
