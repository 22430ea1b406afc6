/*
 * Result observers of the start-up screens, told apart by index. 3: LoginActivity's login result;
 * a successful login stores the user and closes the screen, a failed one shows the reason.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.ui.activity.LoginActivity

class LiveDataObserver(private val owner: Any, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (index) {
            3 -> {
                val activity = owner as LoginActivity
                val result = value as MyUserBjInfo2Bean
                if (result.isSuccess()) {
                    UmengAnalytics.trackEvent("login_success")
                    UserSession.getInstance().setUserInfo(result)
                    activity.finish()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
        }
    }
}
