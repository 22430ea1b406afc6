/*
 * Signs the user in with a phone number and an SMS code through AccountModel. Sending a code
 * stores the smsToken delivered by sendCodeResult and starts a 60-second countdown on the send
 * button. Logging in needs a valid number, that token, a non-empty code and the ticked agreement
 * checkbox. If the box is not ticked, a dialog with links to both agreements appears, and
 * confirming it ticks the box and logs in the same way. A successful login sets RESULT_OK and
 * finishes the screen.
 */
package com.garlelio.translate.ui.activity

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.ConfigManager
import unnamed.DateFormatUtils
import unnamed.LinkSpan
import unnamed.MessageDialog
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.UserSession

class PhoneLoginActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE3 = 0
    }

    lateinit var mViewModel: AccountModel
    /**
     * Seconds left before the send button is enabled again. It is reset to 60 both when a send is
     * requested and when the code arrives.
     */
    var countdown = 60
    /**
     * Stays null until sendCodeResult delivers a value, and login is refused while it is empty.
     */
    var smsToken: String? = null

    /**
     * Ticks once a second. Starting from 60, the first run shows 59s. At 0 the button shows the
     * send-code label again and is enabled. The task re-posts itself only while time remains.
     */
    val countdownTask: Runnable = object : Runnable {
        override fun run() {
            countdown--
            if (countdown <= 0) {
                findViewById<TextView>(R.id.btn_send).text = getString(R.string.login_send_code)
                findViewById<TextView>(R.id.btn_send).isEnabled = true
            } else {
                findViewById<TextView>(R.id.btn_send).text = "${countdown}s"
                findViewById<TextView>(R.id.btn_send).postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AccountModel::class.java)
        setContentView(R.layout.ac_phone_login)
        findViewById<TextView>(R.id.login).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_send).setOnClickListener(this)
        findViewById<TextView>(R.id.user_service).setOnClickListener(this)
        findViewById<TextView>(R.id.privacy_policy).setOnClickListener(this)
        val topView = findViewById<Toolbar>(R.id.toolbar)
        val layoutParams = topView.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the toolbar down by the status bar height returned by DateFormatUtils.
        layoutParams.topMargin = DateFormatUtils.getStatusBarHeight()
        topView.layoutParams = layoutParams
        mViewModel.sendCodeResult.observe(this) { result ->
            smsToken = result.smsToken
            ToastUtil.show(getString(R.string.login_code_sent))
            countdown = 60
            // The first tick is posted one second later, and the button is disabled at once, so
            // another send cannot start while the countdown runs.
            findViewById<TextView>(R.id.btn_send).removeCallbacks(countdownTask)
            findViewById<TextView>(R.id.btn_send).postDelayed(countdownTask, 1000)
            findViewById<TextView>(R.id.btn_send).isEnabled = false
        }
        mViewModel.loginResult.observe(this) {
            // A refused login keeps the screen open with the server's reason; a successful one
            // is stored in the session.
            if (!it.isSuccess()) {
                ToastUtil.show(it.msg)
                return@observe
            }
            try {
                UserSession.getInstance().setUserInfo(it)
                UmengAnalytics.trackEvent("login_success")
                // RESULT_OK tells a caller that started this screen for a result that the login
                // succeeded.
                setResult(RESULT_OK)
                finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override val statusBarColor: Int get() = R.color.bg_grey

    /**
     * A constructor value of 0 opens the privacy policy page, and any other value opens the user
     * agreement page.
     */
    private inner class AgreementClickListener(val DEFAULT_VALUE3: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (DEFAULT_VALUE3 == 0) {//隐私政策
                val intent = Intent(this@PhoneLoginActivity, WebActivity::class.java)
                intent.putExtra("url", ConfigManager.getPrivacyPolicyUrl())
                intent.putExtra("title", getString(R.string.login_privacy_policy))
                startActivity(intent)
            } else {
                val intent = Intent(this@PhoneLoginActivity, WebActivity::class.java)
                intent.putExtra("url", ConfigManager.getUserAgreementUrl())
                intent.putExtra("title", getString(R.string.login_eula))
                startActivity(intent)
            }
        }
    }

    /**
     * A nested class without access to the activity, so it reaches it through the dialog's
     * context, a theme wrapper around the activity. It ticks the agreement box, then logs in with
     * the stored smsToken and the current invite code.
     */
    private class LoginConfirmListener(
        val phone: String,
        val code: String,
        val dialog: MessageDialog
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            ((dialog.context as ContextWrapper).baseContext as PhoneLoginActivity).findViewById<CheckBox>(R.id.checkbox).isChecked =
                true

            ((dialog.context as ContextWrapper).baseContext as PhoneLoginActivity).mViewModel.login(
                phone,
                ((dialog.context as ContextWrapper).baseContext as PhoneLoginActivity).smsToken!!,
                code,
                ((dialog.context as ContextWrapper).baseContext as PhoneLoginActivity).findViewById<EditText>(R.id.invitecode).text.toString()
            )
            UmengAnalytics.trackEvent("login_start")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                val phone = findViewById<EditText>(R.id.mobile).text.toString()
                // Empty input and numbers that fail RegexUtils.isMobileSimple both get the same
                // toast, and no code is requested.
                if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
                    ToastUtil.show("请输入正确的手机号")
                } else {
                    countdown = 60
                    mViewModel.sendAuthCode(phone)
                }
            }

            R.id.login -> {
                val phone = findViewById<EditText>(R.id.mobile).text.toString()
                if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
                    ToastUtil.show("请输入正确的手机号")
                } else if (TextUtils.isEmpty(smsToken)) {
                    ToastUtil.show("请获取验证码")
                } else {
                    val code = findViewById<EditText>(R.id.smscode).text.toString()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("请验证码")
                        return
                    }
                    // Only a ticked agreement box logs in directly. Otherwise the prompt below
                    // must be confirmed first.
                    if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        val invitecode = findViewById<EditText>(R.id.invitecode).text.toString()
                        mViewModel.login(phone, smsToken!!, code, invitecode)
                        UmengAnalytics.trackEvent("login_start")
                    } else {
                        val messageDialog = MessageDialog(this)
                        val spannableString = SpannableString(getString(R.string.login_agree_tips))
                        // Both spans are placed by counting back from the end of the string.
                        // 《隐私政策》 is 6 characters and 《用户服务协议》 is 8. For a 30-character text, the
                        // privacy link covers 24 to 30 and the agreement link covers 16 to 24. The
                        // string resource must therefore end with these two titles in that order.
                        spannableString.setSpan(
                            LinkSpan(
                                AgreementClickListener(0),
                                ContextCompat.getColor(this, R.color.default_app_theme)
                            ),
                            spannableString.length - "《隐私政策》".length,
                            spannableString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            LinkSpan(
                                AgreementClickListener(1),
                                ContextCompat.getColor(this, R.color.default_app_theme)
                            ),
                            spannableString.length - "《隐私政策》".length - "《用户服务协议》".length,
                            spannableString.length - "《隐私政策》".length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Phone and code are captured now. The token and the invite code are read
                        // only when the user confirms.
                        messageDialog.showLoginPrompt(
                            spannableString,
                            LoginConfirmListener(
                                phone,
                                code,
                                messageDialog
                            )
                        )
                    }
                }
            }

            R.id.user_service -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", ConfigManager.getUserAgreementUrl())
                intent.putExtra("title", getString(R.string.login_eula))
                startActivity(intent)
            }

            R.id.privacy_policy -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", ConfigManager.getPrivacyPolicyUrl())
                intent.putExtra("title", getString(R.string.login_privacy_policy))
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown still in progress, so the task does not touch the views after the
        // screen is destroyed.
        findViewById<TextView>(R.id.btn_send).removeCallbacks(countdownTask)
    }
}
