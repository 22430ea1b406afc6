/*
 * Submits a payment order for a product as a suspend extension on BuyVipModel and writes the
 * outcome into that model's payData. It must run inside a coroutine. The response is mapped to
 * success, failed or error as in the translation requests. payData is set in finally, so it gets a
 * value whether the call succeeds, is rejected or throws.
 */
package com.garlelio.translate.data.models

import android.content.Intent
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.PayBjDataBean
import com.garlelio.translate.ui.activity.MainActivity
import unnamed.DataResult as BaseResp
import unnamed.DataState
import unnamed.NetworkClient
import unnamed.UserSession

internal suspend fun BuyVipModel.orderSubmit(payMethod: String, goodsId: Int) {
    // The map holds mixed value types, with payMethod as a String and goodsId as an Int.
    val params = HashMap<String, Any>()
    params["payment_channel_id"] = payMethod
    params["product_id"] = goodsId
    // 预先创建返回对象，请求出错时在其上填写错误信息
    var response = PayBjDataBean::class.java.newInstance() as BaseResp
    try {
        response = NetworkClient.api.createAppPayment(params)
        if (response.error_code == 0) {
            response.dataState = DataState.STATE_SUCCESS
        } else {
            // An error_code of -100 with a logged-in user also logs out and reopens MainActivity
            // with the loginout extra.
            if (response.error_code == -100) {
                if (UserSession.instance.isLoggedIn()) {
                    UserSession.instance.logout()
                    val intent =
                        Intent(MyApplication.context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("loginout", true)
                    MyApplication.context.startActivity(intent)
                }
            }
            response.dataState = DataState.STATE_FAILED
        }
        response.msg = response.error_reason
    } catch (e: Exception) {
        response.dataState = DataState.STATE_ERROR
        response.error = e
        response.msg = e.message
        response.error_code = -1
        response.error_reason = "请求失败"
    } finally {
        payData.setValue(response as PayBjDataBean)
    }
}
