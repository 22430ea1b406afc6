/*
 * What happens when a dialog closes, told apart by mode. 0: the voice-time screen's success
 * dialog, after which the user is reloaded and the screen closes; 2: the SMS dialog, whose send
 * countdown stops; 4: the pay tips dialog, whose pulsing stops.
 */
package unnamed

import android.content.DialogInterface
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.BuyVoiceTimeActivity

class DismissAction(private val owner: Any, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                UserSession.getInstance().refreshData()
                (owner as BuyVoiceTimeActivity).finish()
            }
            2 -> {
                val smsDialog = owner as SmsLoginDialog
                smsDialog.findViewById<TextView>(R.id.btn_send).removeCallbacks(smsDialog.countdownTask)
            }
            4 -> (owner as PayTipsDialog).tipsAnimator?.cancel()
        }
    }
}
