/*
 * The membership screen's two delayed tasks, picked by kind: 0 queries the order just paid (its
 * reply goes to BuyVipObserver 4), 1 is one tick of the close-button countdown, which reposts itself
 * each second until the count reaches zero.
 */
package unnamed

import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.BuyVipActivity

class VipTaskRunnable(private val activity: BuyVipActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.viewModel.queryOrder(activity, activity.paymentId ?: "")
                .observe(activity, BuyVipObserver(activity, 4))
            else -> {
                activity.countdown--
                if (activity.countdown <= 0) {
                    activity.enableCloseButton()
                } else {
                    activity.findViewById<TextView>(R.id.btn_countdown).text = activity.countdown.toString()
                    activity.handler.postDelayed(this, 1000)
                }
            }
        }
    }
}
