/*
 * Drives an indeterminate progress bar of three colored segments. One ObjectAnimator runs a
 * fraction from 0 to 1 forever. The fraction property turns each frame into six segment positions
 * and can rotate the colors, then redraws the drawable. startAnimator and resetState both put the
 * colors and index back to their first state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.BaseProgressIndicator$c;

import java.util.Arrays;

public final class IndeterminateAnimator extends ProgressAnimatorDelegate<ObjectAnimator> {

    /**
     * Setting the fraction recomputes segmentPositions in pairs; position 0 is always 0 and
     * position 5 always 1.
     */
    public static final Property<IndeterminateAnimator, Float> FRACTION_PROPERTY = new Property<IndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public final Float get(IndeterminateAnimator animator) {
            return animator.fraction;
        }

        @Override
        public final void set(IndeterminateAnimator animator, Float value) {
            // The fraction becomes a play time in milliseconds: 0.5 gives 166, and 166/667 gives a
            // linear fraction of about 0.249.
            int playTime = (int) ((animator.fraction = value) * 333.0F);
            float[] positions = animator.segmentPositions;
            positions[0] = 0.0F;
            float linearFraction = (float) (playTime - 0) / 667;
            q40Check: {
            }
            EaseInterpolator interpolator = animator.interpolator;
            // Both ends of the first moving edge take the same eased value, and positions 3 and 4
            // take the value at a fixed offset further on.
            positions[1] = positions[2] = interpolator.getInterpolation(linearFraction);
            float interpolation = interpolator.getInterpolation(linearFraction + 0.49925038F);
            positions[4] = interpolation;
            positions[3] = interpolation;
            positions[5] = 1.0F;
            // While a restart is pending and the second edge is below 1, the colors shift one slot
            // and the newest is the color at segmentIndex with the drawable's alpha applied. The
            // flag is then cleared, so the shift happens once per cycle.
            if (animator.restartPending && interpolation < 1.0F) {
                int[] colors = animator.segmentColors;
                colors[2] = colors[1];
                colors[1] = colors[0];
                colors[0] = ColorMath.applyAlpha(animator.spec.indicatorColors[animator.segmentIndex], animator.drawable.alpha);
                animator.restartPending = false;
            }
            animator.drawable.invalidateSelf();
        }
    };

    public ObjectAnimator animator;
    public int segmentIndex = 1;
    public final IndicatorSpec spec;

    public float fraction;
    public final EaseInterpolator interpolator;
    public boolean restartPending;

    public IndeterminateAnimator(IndicatorSpec eo0) {
        super(3);
        this.spec = eo0;
        this.interpolator = new EaseInterpolator();
    }

    @Override
    public final void cancelAnimator() {
        Animator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void resetState() {
        // Fills every segment with the first indicator color at the drawable's alpha and re-arms
        // the color shift.
        this.restartPending = true;
        this.segmentIndex = 1;
        int color = ColorMath.applyAlpha(this.spec.indicatorColors[0], this.drawable.alpha);
        Arrays.fill(this.segmentColors, color);
    }

    @Override
    public final void registerCompleteCallback(BaseProgressIndicator$c callback) {
    }

    @Override
    public final void requestCancelAfterCycle() {
    }

    @Override
    public final void startAnimator() {
        if (this.animator == null) {
            (this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0.0f, 1.0f})).setDuration(333L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new RepeatListener(this));
        }
        // Starting again resets the colors and index in the same way, even when the animator
        // already exists.
        this.restartPending = true;
        this.segmentIndex = 1;
        int color = ColorMath.applyAlpha(this.spec.indicatorColors[0], this.drawable.alpha);
        Arrays.fill(this.segmentColors, color);
        this.animator.start();
    }

    @Override
    public final void clearCompleteCallbacks() {
    }
}
