/*
 * Observers that need no screen, told apart by kind. 13: an account update result; success
 * reloads the user (the screens follow through UserInfoEvent), failure shows the reason.
 */
package unnamed

import androidx.lifecycle.Observer

class EventObserver(private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            13 -> {
                val result = value as DataResult
                if (result.isSuccess()) {
                    UserSession.getInstance().refreshData()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
        }
    }
}
