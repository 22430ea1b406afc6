/*
 * The agree button of LoginActivity's consent prompt: it closes the prompt, ticks the consent box
 * and goes on with the WeChat login. kind and flags are the values the caller hands in.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.LoginActivity

class LoginPromptListener(
    private val activity: LoginActivity,
    private val dialog: MessageDialog,
    private val kind: Int,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        (activity.findViewCached(R.id.checkbox) as CheckBox).isChecked = true
        LoginActivity.startWechatLogin()
    }
}
