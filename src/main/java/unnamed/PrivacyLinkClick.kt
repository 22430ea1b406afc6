/*
 * The links of the privacy consent dialog: in each of its two texts the first link (index 0 or 2)
 * opens the user agreement and the second (1 or 3) the privacy policy, in WebActivity.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.WebActivity

class PrivacyLinkClick(private val dialog: PrivacyDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = dialog.activity
        val intent = Intent(context, WebActivity::class.java)
        if (index % 2 == 0) {
            intent.putExtra("url", ConfigManager.getUserAgreementUrl())
            intent.putExtra("title", context.getString(R.string.privacy_user_agreement))
        } else {
            intent.putExtra("url", ConfigManager.getPrivacyPolicyUrl())
            intent.putExtra("title", context.getString(R.string.privacy_policy))
        }
        context.startActivity(intent)
    }
}
