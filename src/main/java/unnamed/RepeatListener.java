/*
 * On each animation repeat, moves the target to its next color segment and flags it for restart.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A simple repeat listener that updates the segment index
 */
public final class RepeatListener extends AnimatorListenerAdapter {

    public final IndeterminateAnimator target;

    public RepeatListener(IndeterminateAnimator target) {
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Wraps around the number of colors: with 3 colors the index runs 0, 1, 2, 0.
        target.segmentIndex = (target.segmentIndex + 1) % target.spec.colors.length;
        target.restartPending = true;
    }
}
