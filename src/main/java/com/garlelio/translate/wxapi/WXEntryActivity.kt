/*
 * The screen WeChat answers a login request to (WeChat looks it up under this name): it hands the
 * authorization code back to LoginActivity as the wx_login_result extra, or reopens LoginActivity
 * without it when the login was refused or cancelled.
 */
package com.garlelio.translate.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garlelio.translate.ui.activity.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.WeChatSender

class WXEntryActivity : Activity(), IWXAPIEventHandler {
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
        val login = Intent(this, LoginActivity::class.java)
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login.putExtra("wx_login_result", resp.code)
        }
        startActivity(login)
        finish()
    }
}
