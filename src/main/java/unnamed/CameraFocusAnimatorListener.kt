/*
 * Shows the focus indicator image while a camera focus animation runs. It hides the image again
 * when the animation ends or is cancelled, and looks the view up through the activity's
 * findCachedViewById on every call. PreviewTouchListener, on the preview, starts that animation:
 * a tap moves the iv_focus ring to the finger and plays a short shrink (showFocus, shared with
 * the photo translation camera's PagerTouchListener).
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.CameraActivity

/**
 * 相机聚焦动画监听
 */
class CameraFocusAnimatorListener(private val activity: CameraActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.VISIBLE

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.INVISIBLE

    }

    override fun onAnimationCancel(animation: Animator) {
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.INVISIBLE

    }

    /**
     * Repeats change nothing because the indicator is already visible.
     */
    override fun onAnimationRepeat(animation: Animator) {
    }

}

internal fun showFocus(activity: Activity, event: MotionEvent, listener: Animator.AnimatorListener) {
    val focus = activity.findViewById<ImageView>(R.id.iv_focus)
    focus.x = event.rawX - focus.width / 2f
    focus.y = event.rawY - focus.height / 2f
    val animator = AnimatorSet()
    animator.playTogether(
        ObjectAnimator.ofFloat(focus, "scaleX", 1.3f, 1f),
        ObjectAnimator.ofFloat(focus, "scaleY", 1.3f, 1f)
    )
    animator.duration = 500L
    animator.addListener(listener)
    animator.start()
}

class PreviewTouchListener(private val activity: CameraActivity, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) showFocus(activity, event, CameraFocusAnimatorListener(activity))
        return true
    }
}
