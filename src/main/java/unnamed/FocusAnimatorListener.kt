/*
 * Shows the camera screen's iv_focus image while the animation runs and hides it when the
 * animation ends or is cancelled. PagerTouchListener, on the mode pager that covers the preview,
 * starts that animation on a tap (showFocus) and leaves the touch to the pager, so a swipe still
 * changes the mode.
 */
package unnamed

import android.animation.Animator
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.NewCameraActivity

class FocusAnimatorListener(val activity: NewCameraActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The view is looked up again on each callback rather than kept in a field.
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the image's layout space, so hiding it does not shift nearby views.
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.findViewById<ImageView>(R.id.iv_focus).visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}

class PagerTouchListener(private val activity: NewCameraActivity, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) showFocus(activity, event, FocusAnimatorListener(activity))
        return false
    }
}
