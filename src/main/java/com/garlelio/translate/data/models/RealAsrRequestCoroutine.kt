/*
 * Fetches the real-time ASR product list each time run() is called and publishes one result bean
 * to the wrapper passed in at construction. The error_code picks the state: 0 means success and
 * any other code means failure. Code -100 also ends a logged-in session and reopens MainActivity.
 * A thrown exception gives an error state instead. run() must be called from a coroutine, and
 * callers see the outcome only through the wrapper's value.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.RealAsrGoodsBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class RealAsrRequestCoroutine(private val goodsLiveData: TypeWrapper<RealAsrGoodsBean>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form the voice-time screen uses: its view model, then the unused continuation slot. */
    constructor(viewModel: androidx.lifecycle.ViewModel, goodsLiveData: TypeWrapper<RealAsrGoodsBean>, continuation: kotlin.coroutines.Continuation<*>?) : this(goodsLiveData)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Starts as an empty bean so that the catch and finally blocks still have an object to
        // fill and publish if the request throws before any response arrives.
        var myBottomEntity: BaseResp = RealAsrGoodsBean()
        try {
            val response = NetworkClient.getApiService().realAsrProducts() as BaseResp
            myBottomEntity = response
            if (response.error_code == 0) {
                response.dataState = DataState.STATE_SUCCESS
            } else {
                if(response.error_code == -100){
                    if(UserSession.getInstance().isLoggedIn()){
                        UserSession.getInstance().logout()
                        val intent  =Intent(MyApplication.getContext(), MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("loginout",true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
                response.dataState = DataState.STATE_FAILED
            }
            response.msg = response.error_reason
        } catch (e: Exception) {
            myBottomEntity.dataState = DataState.STATE_ERROR
            myBottomEntity.error = e
            myBottomEntity.msg = e.message
            myBottomEntity.error_code = -1
            myBottomEntity.error_reason = "请求失败"
        } finally {
            // The current entity is always published, whichever way the request ended
            goodsLiveData.value = myBottomEntity as RealAsrGoodsBean
        }
    }
}
