/*
 * Keeps the owner's n collection in step with running animators: onAnimationStart adds the
 * animator to it, and onAnimationEnd removes it from there and from mAnimatorSet. The tracker
 * holds no state beyond these two references.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Callback for adding and removing animators from the list of controlled animators.
 */
public final class AnimatorTracker extends AnimatorListenerAdapter {

    public final q5 mAnimatorSet;
    public final is1 mOwner;

    public AnimatorTracker(is1 controller, q5 set) {
        mOwner = controller;
        mAnimatorSet = set;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        mAnimatorSet.remove(animation);
        mOwner.n.remove(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        mOwner.n.add(animation);
    }
}
