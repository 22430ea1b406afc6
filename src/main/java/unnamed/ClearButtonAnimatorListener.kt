/*
 * Hides the activity's clear button once an animation ends or is cancelled, so the button finishes
 * gone either way; start and repeat events are ignored.
 */
package unnamed

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.TextTransActivity

class ClearButtonAnimatorListener(val activity: TextTransActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        (activity.findCachedViewById(R.id.btn_clear) as ImageView).visibility = View.GONE
    }

    /**
     * Cancelling also hides the button, so an interrupted animation cannot leave it showing.
     */
    override fun onAnimationCancel(animation: Animator) {
        (activity.findCachedViewById(R.id.btn_clear) as ImageView).visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
