/*
 * Shows the focus indicator image while a camera focus animation runs. It hides the image again
 * when the animation ends or is cancelled, and looks the view up through the activity's
 * findCachedViewById on every call.
 */
package unnamed

import android.animation.Animator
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
