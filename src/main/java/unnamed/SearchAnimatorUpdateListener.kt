/*
 * Update listener of TextTransActivity's input animation: the animator's value (0 to 1) sets the
 * translate button's alpha and its height between [minHeight] and [maxHeight]. [mode] 1 is the
 * collapsing run (value 1 to 0), 0 the expanding run (0 to 1).
 */
package unnamed

import android.animation.ValueAnimator
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.TextTransActivity

class SearchAnimatorUpdateListener(
    private val activity: TextTransActivity,
    private val minHeight: Int,
    private val maxHeight: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val button = activity.findCachedView(R.id.btn_trans) ?: return
        button.alpha = value
        val params = button.layoutParams ?: return
        params.height = (minHeight + (maxHeight - minHeight) * value).toInt()
        button.layoutParams = params
    }
}
