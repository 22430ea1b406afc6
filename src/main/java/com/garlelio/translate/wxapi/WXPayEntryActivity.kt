/*
 * The screen WeChat answers a payment to (WeChat looks it up under this name). A payment sent by
 * the membership screen (extData "activity") goes back to BuyVipActivity as the ali_pay_result
 * extra (0 paid, 1 not) with the failure message; any other goes out as a WxPayResultEvent.
 */
package com.garlelio.translate.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garlelio.translate.events.WxPayResultEvent
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus
import unnamed.WeChatSender

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatSender.InstanceHolder.instance.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeChatSender.InstanceHolder.instance.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp) {
            if (resp.extData == "activity") {
                startActivity(Intent(this, BuyVipActivity::class.java)
                    .putExtra("ali_pay_result", if (resp.errCode == BaseResp.ErrCode.ERR_OK) 0 else 1)
                    .putExtra("ali_pay_failed_msg", resp.errStr ?: "支付失败"))
            } else {
                EventBus.getDefault().post(WxPayResultEvent(resp.errCode, resp.errStr))
            }
        }
        finish()
    }
}
