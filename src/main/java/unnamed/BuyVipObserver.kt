/*
 * The membership screen's observers, told apart by index: 0 the member info, 1 the plan list, 2
 * the order reply, 3 the Alipay result, 4 the reply of the order query.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.AliBjPay2Result
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.data.beans.PayBjDataBean
import com.garlelio.translate.data.beans.PayGoods2Bean
import com.garlelio.translate.ui.activity.BuyVipActivity

/**
 * One observer class serves the five LiveData streams of BuyVipActivity, and the index given at
 * creation decides how the value is cast and handled. Replies update the shared UserSession,
 * refill the screen's plan, payment and comment adapters, or drive the payment steps: an order
 * reply goes to handlePayResult, a successful Alipay result starts the server query, and the query
 * reply closes the screen or shows the message.
 */
class BuyVipObserver(private val activity: BuyVipActivity, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                // The cast trusts the index; an observer attached to the wrong stream throws
                // ClassCastException here.
                val info = value as MyUserBjInfo2Bean
                if (info.isSuccess()) {
                    UserSession.getInstance().setUserInfo(info)
                    activity.updatePayButtonText()
                }
            }
            1 -> {
                val goods = value as PayGoods2Bean
                if (!goods.isSuccess()) {
                    ToastUtil.show(goods.msg)
                    return
                }
                // Clearing first makes a repeated plan reply replace the list instead of adding to
                // it.
                activity.goodsAdapter.goods.clear()
                goods.products?.let { activity.goodsAdapter.goods.addAll(it) }
                // The first plan is chosen until the user taps another.
                if (activity.goodsAdapter.goods.isNotEmpty()) {
                    activity.goodsAdapter.selectedGoods = activity.goodsAdapter.goods[0]
                    // The first plan goes through the same click handling as a user tap.
                    activity.onItemClick(activity.goodsAdapter.goods[0])
                }
                activity.goodsAdapter.notifyDataSetChanged()
                activity.paymentAdapter.setItems(goods.paymentChannels)
                activity.commentAdapter.items.clear()
                goods.customFeedbacks?.let { activity.commentAdapter.items.addAll(it) }
                activity.commentAdapter.notifyDataSetChanged()
            }
            2 -> activity.handlePayResult(value as PayBjDataBean)
            3 -> {
                val result = value as AliBjPay2Result
                UmengAnalytics.trackEventObject("alipay_sdk_result", mapOf("code" to (result.resultStatus ?: "")))
                // 9000 is Alipay's success status and 6001 its user-cancel status; only success
                // goes on to query the order.
                when (result.resultStatus) {
                    "9000" -> activity.startPaymentQuery()
                    "6001" -> ToastUtil.show("支付已取消")
                    else -> ToastUtil.show("支付失败")
                }
            }
            else -> {
                val result = value as DataResult
                // The query state and loading dialog are reset before the outcome is checked, so
                // both success and failure end the query.
                activity.queryState = 0
                activity.loadingDialog?.dismiss()
                if (result.isSuccess()) {
                    UserSession.getInstance().refreshData()
                    ToastUtil.show("支付成功")
                    activity.finish()
                } else {
                    MessageDialog(activity).showOneButton("提示", result.msg, "确定")
                }
            }
        }
    }
}
