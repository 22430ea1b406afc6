/*
 * The buttons of PayTipsDialog: 0 closes it, 1 opens the membership screen and closes it.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.garlelio.translate.ui.activity.BuyVipActivity

class PayTipsClickListener(private val dialog: PayTipsDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1) {
            dialog.context.startActivity(Intent(dialog.context, BuyVipActivity::class.java))
        }
        dialog.dismiss()
    }
}
