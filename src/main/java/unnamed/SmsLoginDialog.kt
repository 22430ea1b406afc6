/*
 * A phone-binding dialog that validates the typed mobile number, launches a send-code coroutine
 * and, once a token and code are present, a bind coroutine on the account model's scope. One click
 * handler dispatches all four buttons by view id. A self-reposting runnable counts the send button
 * down once per second. It re-enables the button at zero.
 */
package unnamed

import unnamed.CoroutineUtils as CoroutineLauncher
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.models.AccountModel
import com.garlelio.translate.data.models.BindMobileCoroutine
import com.garlelio.translate.data.models.SendAuthCodeCoroutine

class SmsLoginDialog(context: Context, val accountModel:AccountModel) : Dialog(context, R.style.dialog_common), View.OnClickListener {

    /**
     * Checked before binding. While it is null or empty, ok stops with a toast.
     */
    var verifyToken: String? = null

    /**
     * Decremented before display. Starting at 60, the button shows 59s, 58s and so on, and is
     * re-enabled on the 60th run, about a minute later.
     */
    var countdown = 60
    val countdownTask = object : Runnable {
        override fun run() {
            countdown--
            if (countdown <= ZERO) {
                findViewById<TextView>(R.id.btn_send).text = context.getString(R.string.send_code)
                findViewById<TextView>(R.id.btn_send).isEnabled = true
            } else {
                findViewById<TextView>(R.id.btn_send).text = "${countdown}s"
                // The task reposts itself one second later. The chain ends only when countdown
                // reaches zero.
                findViewById<TextView>(R.id.btn_send).postDelayed(this, 1000L)
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close, R.id.cancel -> dismiss()
            R.id.btn_send -> {
                val mobile = findViewById<EditText>(R.id.mobile).text.toString()
                // An empty or non-matching number is rejected with a toast before any coroutine is
                // launched. Ok repeats the same check.
                if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobileSimple(mobile)) {
                    ToastUtil.show("请输入正确的手机号")
                    return
                }
                countdown = 60
                CoroutineLauncher.launch(
                    CoroutineLauncher.scope(accountModel),
                    null,
                    SendAuthCodeCoroutine(mobile, accountModel, null),
                    3
                )
            }
            R.id.ok -> {
                val mobile = findViewById<EditText>(R.id.mobile).text.toString()
                if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobileSimple(mobile)) {
                    ToastUtil.show("请输入正确的手机号")
                    return
                }
                // The checks run in order (number, token, code), so only the first missing item is
                // reported.
                val verifyToken = verifyToken
                if (TextUtils.isEmpty(verifyToken)) {
                    ToastUtil.show("请获取验证码")
                    return
                }
                val smscode = findViewById<EditText>(R.id.smscode).text.toString()
                if (TextUtils.isEmpty(smscode)) {
                    ToastUtil.show("请验证码")
                    return
                }
                CoroutineLauncher.launch(
                    CoroutineLauncher.scope(accountModel),
                    null,
                    BindMobileCoroutine(accountModel, mobile, smscode, null),
                    3
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_mobile)
        // The width is 86% of the screen, truncated: 1080 px gives 928. The reassignment on the
        // next line makes the window apply it.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.86F).toInt()
        window!!.attributes = window!!.attributes
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.ok).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_send).setOnClickListener(this)
        setOnDismissListener(DismissAction(this, 2))
    }

    companion object{
        const val ZERO = 0
    }

}
