/*
 * Loads the user's detail record into the memberInfo holder of the given BuyVipModel, so that
 * model's observers see every outcome of a run() call. Code 0 marks success and other codes mark
 * failure. Code -100 also logs out a logged-in user and relaunches MainActivity with a "loginout"
 * extra. A thrown exception produces an error-state bean.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

class UserInfoRequestCoroutine2(private val buyVipModel: BuyVipModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form callers use: the last argument is the unused continuation slot. */
    constructor(buyVipModel: BuyVipModel, continuation: kotlin.coroutines.Continuation<*>?) : this(buyVipModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val bottomEntityStateLiveData = buyVipModel.memberInfo
        var myBottomEntity: BaseResp = MyUserBjInfo2Bean()
        try {
            val response = NetworkClient.getApiService().userDetail() as BaseResp
            myBottomEntity = response
            if (response.error_code == 0) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                if(response.error_code == -100){
                    if(UserSession.getInstance().isLoggedIn()){
                        UserSession.getInstance().logout()
                        val intent  =Intent(MyApplication.getContext(), MainActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started through
                        // MyApplication's context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout",true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                response.dataState = DataState.STATE_FAILED
            }
            // This runs on both the success and the failure path, so msg always mirrors
            // error_reason whenever a response was received.
            response.msg = response.error_reason
        } catch (e: Exception) {
            myBottomEntity.dataState = DataState.STATE_ERROR
            myBottomEntity.error = e
            myBottomEntity.msg = e.message
            myBottomEntity.error_code = -1
            myBottomEntity.error_reason = "请求失败"
        } finally {
            // The current entity is always published, whichever way the request ended
            bottomEntityStateLiveData.value = myBottomEntity as MyUserBjInfo2Bean
        }
    }
}
