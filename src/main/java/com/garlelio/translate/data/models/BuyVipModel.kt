/*
 * Backs the membership purchase screen. It loads the product list, submits orders, runs Alipay
 * payments and checks order status, and it publishes results through the observable holders
 * declared first. All work is launched in viewModelScope, so it is tied to this model's lifetime.
 * Callers observe goodsList, memberInfo and alipayResult, or the wrapper returned by queryOrder,
 * rather than getting return values.
 */
package com.garlelio.translate.data.models

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.AliBjPay2Result
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.data.beans.PayBjDataBean
import com.garlelio.translate.data.beans.PayBjResult2Bean
import com.garlelio.translate.data.beans.PayGoods2Bean
import com.garlelio.translate.ui.activity.MainActivity
import com.garlelio.translate.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DataState
import androidx.lifecycle.ViewModel
import unnamed.TypeWrapper as LiveValue
import unnamed.NetworkClient
import unnamed.TypeWrapper
import unnamed.UserSession

class BuyVipModel : ViewModel() {

    /**
     * Set only by queryOrder, when the order check delivers a MyUserBjInfo2Bean.
     */
    val memberInfo = TypeWrapper<MyUserBjInfo2Bean>()
    val goodsList = TypeWrapper<PayGoods2Bean>()
    val payData = TypeWrapper<PayBjDataBean>()
    val alipayResult = LiveValue<AliBjPay2Result>()


    /**
     * Always posts exactly one value to goodsList from the finally block, whether the call
     * succeeds, fails or throws. Observers must read dataState to tell these cases apart.
     */
    fun requestGoodsList(): Unit {
        viewModelScope.launch {
            // 请求前先建好默认对象，失败时也能回传
            var bjPayGoods: PayGoods2Bean = PayGoods2Bean::class.java.newInstance()
            try {
                bjPayGoods = NetworkClient.apiService.products()
                bjPayGoods.apply {
                    if (error_code == 0) {
                        dataState = DataState.STATE_SUCCESS

                    } else {
                        // Code -100 ends the session. Logout and the jump to MainActivity happen
                        // only if a user is logged in. NEW_TASK is required because the start
                        // comes from the application context, not an Activity.
                        if (error_code == -100) {
                            // 清除登录
                            if (UserSession.instance.isLoggedIn()) {
                                UserSession.instance.logout()
                                // 跳转到首页
                                val intent = Intent(
                                    MyApplication.context,
                                    MainActivity::class.java
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("loginout", true)
                                MyApplication.context.startActivity(intent)
                            }

                        }
                        dataState = DataState.STATE_FAILED
                    }
                    // Copied on both the success and the failure branch, so msg always mirrors
                    // error_reason.
                    msg = error_reason
                }
            } catch (e: Exception) {
                // If the exception comes after parsing, this marks the parsed object rather than
                // the default one. Either way, error_code becomes -1.
                bjPayGoods.apply {
                    dataState = DataState.STATE_ERROR
                    error = e
                    msg = e.message
                    error_code = -1
                    error_reason = "请求失败"
                }
            } finally {
                goodsList.value = bjPayGoods
            }
        }
    }


    /**
     * 查询订单状态
     */
    fun queryOrder(mActivity: BaseActivity, orderNum: String): TypeWrapper<Any> {
        // Results of the check arrive in dataWrapper. Member beans update memberInfo and are
        // relayed through stateWrapper, and anything else is forwarded directly. The observers
        // follow mActivity's lifecycle.
        return TypeWrapper<Any>().apply {
            var dataWrapper = TypeWrapper<Any>()
            val stateWrapper = TypeWrapper<Any>()

            // 查询订单
            dataWrapper.observe(mActivity) {
                if (it is MyUserBjInfo2Bean) {
                    memberInfo.value = it
                    stateWrapper.value = it
                } else {
                    this@apply.value = it
                }
            }
            stateWrapper.observe(mActivity) {
                this@apply.value = it
            }


            viewModelScope.launch {
                PayResultRequestCoroutine(dataWrapper as TypeWrapper<PayBjResult2Bean>, orderNum).run()

            }
        }
    }

    /**
     * 调用支付宝支付
     */
    fun alipay(activity: Activity, payBjDataBean: PayBjDataBean) {

        // Runs on Default because payV2 blocks until the payment flow returns.
        viewModelScope.launch(Dispatchers.Default) {
            val alipay = PayTask(activity)
            val result = alipay.payV2(payBjDataBean.payUrl, false)
            alipayResult.postValue(AliBjPay2Result((result)))
        }

    }

    /**
     * 提交订单
     */
    fun createOrder(propertyId: Int, payType: String): Unit {
        viewModelScope.launch {
            // Passes this model along with the order arguments.
            orderSubmit(payType, propertyId)
        }
    }

}
