/*
 * Resizes the scan view on each animator frame, setting its height to targetHeight scaled by the
 * animator's Float value; screen type 0 and every other type are handled the same way.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity

class HeightAnimatorListener(
    private val activity: BaseActivity,
    private val targetHeight: Int,
    private val screenType: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    // 按动画进度调整扫描框高度；0 为图片识别页，其余为相机页
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (screenType) {
            0 -> {
                val progress = animation.animatedValue as Float
                val layoutParams = activity.findViewById<View>(R.id.scan).layoutParams
                // For example, targetHeight 600 at value 0.5 gives 300 px; toInt truncates toward
                // zero.
                layoutParams.height = (targetHeight * progress).toInt()
                // Assigning layoutParams again makes the view request a new layout, so the new
                // height takes effect.
                activity.findViewById<View>(R.id.scan).layoutParams = layoutParams
            }
            else -> {
                val progress = animation.animatedValue as Float
                val layoutParams = activity.findViewById<View>(R.id.scan).layoutParams
                layoutParams.height = (targetHeight * progress).toInt()
                activity.findViewById<View>(R.id.scan).layoutParams = layoutParams
            }
        }
    }

}
