/*
 * Hides the translate button and the detect row on the text translation screen once an animation
 * ends or is cancelled. Start and repeat events are ignored.
 */
package unnamed

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.TextTransActivity
import com.garlelio.translate.widgets.BoldTextView

class TransAnimatorListener(val activity: TextTransActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        (activity.findCachedViewById(R.id.btn_trans) as BoldTextView).visibility = View.GONE
        (activity.findCachedViewById(R.id.ll_detect) as LinearLayout).visibility = View.GONE
    }

    /**
     * Cancellation hides the same views as a normal end, so an interrupted animation leaves the
     * same layout as a finished one.
     */
    override fun onAnimationCancel(animation: Animator) {
        (activity.findCachedViewById(R.id.btn_trans) as BoldTextView).visibility = View.GONE
        (activity.findCachedViewById(R.id.ll_detect) as LinearLayout).visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
