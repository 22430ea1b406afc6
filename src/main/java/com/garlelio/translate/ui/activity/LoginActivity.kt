/*
 * Runs the login screen: taps on the WeChat button, the phone-login link, the two policy links and
 * the backdrop all reach onClick, which branches on the view id. WeChat login is gated on the
 * consent checkbox. When the box is unchecked, a MessageDialog shows a prompt whose last
 * characters carry two clickable spans instead. startWechatLogin sends the SDK authorization
 * request. A code delivered as the wx_login_result extra to onNewIntent is then run through a
 * coroutine on AccountModel, whose loginResult LiveData is observed from onCreate.
 */
package com.garlelio.translate.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.data.models.LoginWechatCoroutine
import com.garlelio.translate.ui.base.BaseActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import unnamed.ConfigManager
import unnamed.CoroutineUtils
import unnamed.LinkClickListener
import unnamed.LinkSpan
import unnamed.LiveDataObserver
import unnamed.LoginPromptListener
import unnamed.MessageDialog
import unnamed.ResourceCompat
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.WeChatSender

class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Keeps views already looked up by id, so the repeated casts in onCreate and onClick reuse one
     * findViewById result.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    lateinit var mViewModel: AccountModel

    override val statusBarColor: Int get() {
        return R.color.white
    }

    fun findViewCached(id: Int): View? {
        // Only successful lookups are stored: when findViewById yields null, the non-local return
        // exits before getOrPut inserts anything, so a later call tries the lookup again.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login -> {
                // The consent checkbox must be ticked before WeChat login goes ahead; otherwise
                // this branch shows the prompt and returns early.
                val checkbox = findViewCached(R.id.checkbox) as CheckBox
                if (!checkbox.isChecked) {
                    val dialog = MessageDialog(this)
                    val originContent = getString(R.string.请勾选用户服务及隐私政策)
                    val span = SpannableString(originContent)
                    val privacyClick = LinkClickListener(
                        this,
                        0
                    )
                    val color1 =
                        ResourceCompat.resolveColor(this, R.color.text_color_default)
                    // Spans are placed by counting back from the end of the message, so the
                    // resource text must end with the two link labels. For a 30-character message,
                    // the privacyClick span (listener built with 0) covers indexes 24 to 29.
                    span.setSpan(
                        LinkSpan(
                            privacyClick,
                            color1
                        ), span.length - 6, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val serviceClick = LinkClickListener(
                        this,
                        1
                    )
                    val color2 =
                        ResourceCompat.resolveColor(this, R.color.text_color_default)
                    // This span sits directly before the first one: the 8 characters ending where
                    // the last 6 begin, so 16 to 23 for a 30-character message. The message must
                    // therefore be at least 14 characters long.
                    span.setSpan(
                        LinkSpan(
                            serviceClick,
                            color2
                        ),
                        span.length - 6 - 8,
                        span.length - 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val listener = LoginPromptListener(
                        this,
                        dialog,
                        1,
                        0
                    )
                    dialog.showLoginPrompt(span, listener)
                    return
                }
                startWechatLogin()
            }
            // Tapping the backdrop closes the screen. cl_content also has this listener but no
            // branch here, so taps on the content area are taken up without closing anything.
            R.id.cl_root -> finish()
            R.id.phone_login -> {
                //go to phone login page
                startActivity(Intent(this, PhoneLoginActivity::class.java))
                // Finishing removes the login screen, so backing out of phone login does not
                // return here.
                finish()
            }

            //go to user_service web page
            R.id.user_service -> {
                val intentServer = Intent(
                    this,
                    WebActivity::class.java
                )
                ConfigManager.getInstance()
                // The value returned by getInstance() above is discarded; the URL comes from the
                // static getter.
                intentServer.putExtra("url", ConfigManager.getUserAgreementUrl())
                intentServer.putExtra("title", getString(R.string.用户服务协议))
                startActivity(intentServer)
            }

            //go to privacy_policy web page
            R.id.privacy_policy -> {
                val intentProvacy = Intent(
                    this,
                    WebActivity::class.java
                )
                ConfigManager.getInstance()
                intentProvacy.putExtra("url", ConfigManager.getPrivacyPolicyUrl())
                intentProvacy.putExtra("title", getString(R.string.隐私政策))
                startActivity(intentProvacy)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window to the full width and height before the layout is inflated.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view model must exist before onNewIntent uses its scope.
        mViewModel = ViewModelProvider(this).get(AccountModel::class.java)
        setContentView(R.layout.activity_login)
        (findViewCached(R.id.login) as RelativeLayout).setOnClickListener(this)
        (findViewCached(R.id.cl_root) as RelativeLayout).setOnClickListener(this)
        (findViewCached(R.id.cl_content) as ConstraintLayout).setOnClickListener(this)
        (findViewCached(R.id.phone_login) as TextView).setOnClickListener(this)
        (findViewCached(R.id.user_service) as TextView).setOnClickListener(this)
        (findViewCached(R.id.privacy_policy) as TextView).setOnClickListener(this)
        // Login outcomes from the coroutine started in onNewIntent arrive through this observer,
        // which is bound to this activity's lifecycle.
        mViewModel.loginResult.observe(this, LiveDataObserver(this, 3))
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any new intent without the wx_login_result extra is tracked and reported as a failed
        // WeChat login, including intents that carry unrelated extras.
        if (intent != null && intent.hasExtra("wx_login_result")) {
            UmengAnalytics.trackEvent("wx_login_successful")
            val code = intent.getStringExtra("wx_login_result")
            // The code runs through LoginWechatCoroutine in the view model's scope, and its result
            // comes out on loginResult.
            CoroutineUtils.launch(CoroutineUtils.getViewModelScope(mViewModel), null,
                LoginWechatCoroutine(code!!, mViewModel, null)
            )
        } else {
            UmengAnalytics.trackEvent("wx_login_failed")
            ToastUtil.show("微信登录失败")
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun startWechatLogin() {
            val wechatSender = WeChatSender.InstanceHolder.instance
            // Checks run in order: first that WeChat is installed, then that an active network is
            // available. Each failure shows a toast and sends nothing.
            if (!wechatSender.wxApi.isWXAppInstalled) {
                ToastUtil.show("请先安装微信")
                return
            }
            val manager = MyApplication.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val info = manager.activeNetworkInfo
            if (!(info != null && info.isAvailable)) {
                ToastUtil.show(
                    ToastUtil
                        .getContext().getString(R.string.网络连接错误_请稍后重试)
                )
                return
            }
            // Requests the snsapi_userinfo scope with a fixed state value. The call returns
            // without waiting for a response.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wechatSender.wxApi.sendReq(req)
        }
    }
}
