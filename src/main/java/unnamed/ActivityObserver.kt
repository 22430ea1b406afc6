/*
 * Result observers of single screens, told apart by index. 2: InputEditActivity's save; success
 * reloads the user and closes the screen, failure shows the reason.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.ui.activity.InputEditActivity

class ActivityObserver(private val owner: Any, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (index) {
            2 -> {
                val result = value as DataResult
                if (result.isSuccess()) {
                    UserSession.getInstance().refreshData()
                    (owner as InputEditActivity).finish()
                } else {
                    ToastUtil.show(result.msg)
                }
            }
        }
    }
}
