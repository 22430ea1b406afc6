/*
 * The agreement links of the login prompt: 0 opens the privacy policy, 1 the user service
 * agreement, each in WebActivity with its title.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.WebActivity

class LinkClickListener(private val activity: Activity, private val link: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebActivity::class.java)
        if (link == 0) {
            intent.putExtra("url", ConfigManager.getPrivacyPolicyUrl())
            intent.putExtra("title", activity.getString(R.string.隐私政策))
        } else {
            intent.putExtra("url", ConfigManager.getUserAgreementUrl())
            intent.putExtra("title", activity.getString(R.string.用户服务协议))
        }
        activity.startActivity(intent)
    }
}
