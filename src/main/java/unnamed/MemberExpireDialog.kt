/*
 * Shows a membership-expired dialog at 86% of screen width, with its close button handled by
 * ShowAction with code 15 and a label showing the member expiry time from the user session.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView
import unnamed.ViewClickDispatcher as ShowAction

class MemberExpireDialog(context: Context) : Dialog(context, R.style.bottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_member_expire)

        // 设置宽度为屏幕的86%
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.86f).toInt()
        // The views are looked up through the decorView with safe calls, so a missing view is
        // skipped silently.
        window?.decorView?.findViewById<BoldTextView>(R.id.btn_close)?.apply {
            this.setOnClickListener(ShowAction(this@MemberExpireDialog, 15))
        }
        // 应用窗口参数更改
        window!!.setAttributes(window!!.attributes)

        // 设置会员过期时间
        window?.decorView?.findViewById<BoldTextView>(R.id.left_time)?.apply {
            // When there is no user info, the string template shows "null".
            text = "${UserSession.getInstance().userInfo?.memberExpireAt}"
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
