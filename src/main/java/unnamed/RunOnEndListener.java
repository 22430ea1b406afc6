/*
 * Adapts a Runnable to androidx.transition's TransitionListener: only onTransitionEnd runs it,
 * every other callback is empty, and the owner argument is not kept.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

public final class RunOnEndListener implements Transition.TransitionListener {
    public final Runnable action;

    public RunOnEndListener(FragmentTransitionSupport owner, Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionCancel(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        this.action.run();
    }

    @Override
    public final void onTransitionPause(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionResume(@NonNull Transition transition) {
    }
}
