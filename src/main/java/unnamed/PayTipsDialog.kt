/*
 * Shows a payment tips dialog at 86% of screen width with the current price text, which pulses in
 * a looping scale animation. The close and buy buttons hand their clicks to PayTipsClickListener
 * with codes 0 and 1, and dismissal goes to DismissAction with code 4.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SquareConstraintLayout

class PayTipsDialog(context: Context, flag: Boolean = false) : Dialog(context, R.style.bottomDialog) {

    /**
     * Built on the first onCreate and kept. The null check makes a later onCreate restart the same
     * set instead of building a second one.
     */
    var tipsAnimator: android.animation.AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_tips)

        // The width is changed on the attributes object and then written back with setAttributes
        // so it takes effect. For example, 1080 px × 0.86 = 928.8, which truncates to 928.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.86f).toInt()
        window!!.setAttributes(window!!.attributes)

        val payTips = findViewById<android.widget.TextView>(R.id.pay_tips)

        payTips.text = UserSession.getInstance().getPriceText()
        // The factor is passed to SquareConstraintLayout, which sets the background's proportions.
        findViewById<SquareConstraintLayout>(R.id.cl_bg).setFactor(1.24367f)

        if (tipsAnimator == null) {
            tipsAnimator = android.animation.AnimatorSet()
            // Each axis shrinks from 1.0 to 0.8 over 600 ms and then reverses, repeating forever.
            // Playing X and Y together keeps the text's proportions while it pulses.
            val animScaleX = ObjectAnimator.ofFloat(payTips, "scaleX", 1.0f, 0.8f).apply {
                setDuration(600)
                setRepeatCount(ObjectAnimator.INFINITE)
                repeatMode = ObjectAnimator.REVERSE
            }
            val animScaleY = ObjectAnimator.ofFloat(payTips, "scaleY", 1.0f, 0.8f).apply {
                setDuration(600)
                setRepeatCount(ObjectAnimator.INFINITE)
                repeatMode = ObjectAnimator.REVERSE
            }

            tipsAnimator?.playTogether(animScaleX, animScaleY)
        }
        tipsAnimator?.start()

        findViewById<android.widget.TextView>(R.id.btn_close).setOnClickListener(PayTipsClickListener(this, 0))
        findViewById<com.garlelio.translate.widgets.BoldTextView>(R.id.btn_buy).setOnClickListener(PayTipsClickListener(this, 1))
        setOnDismissListener(DismissAction(this, 4))
    }
}
