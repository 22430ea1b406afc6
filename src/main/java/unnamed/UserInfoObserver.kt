/*
 * UserinfoActivity's phone binding results: 0 the bind reply (success closes the SMS dialog and
 * reloads the user), 1 the send-code reply (its token is kept in the SMS dialog, whose send button
 * counts down a minute).
 */
package unnamed

import android.widget.TextView
import androidx.lifecycle.Observer
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.SendBjCode2Bean
import com.garlelio.translate.ui.activity.UserinfoActivity

class UserInfoObserver(private val activity: UserinfoActivity, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        val result = value as DataResult
        if (!result.isSuccess()) {
            ToastUtil.show(result.msg)
            return
        }
        val dialog = activity.mobileDialog ?: return
        when (index) {
            0 -> {
                ToastUtil.show("绑定成功")
                dialog.dismiss()
                UserSession.getInstance().refreshData()
            }
            else -> {
                dialog.verifyToken = (result as SendBjCode2Bean).smsToken
                ToastUtil.show("验证码已发送")
                dialog.countdown = 60
                dialog.findViewById<TextView>(R.id.btn_send).isEnabled = false
                dialog.findViewById<TextView>(R.id.btn_send).postDelayed(dialog.countdownTask, 1000)
            }
        }
    }
}
