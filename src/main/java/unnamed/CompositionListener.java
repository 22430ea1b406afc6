/*
 * Forwards a Lottie result to the LottieAnimationView given at construction by installing it as
 * that view's composition.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class CompositionListener implements LottieListener {
    public final int mode;
    public final LottieAnimationView view;

    public CompositionListener(LottieAnimationView lottieAnimationView, int mode) {
        this.mode = mode;
        this.view = lottieAnimationView;
    }

    @Override
    public final void onResult(Object obj) {
        int mode = this.mode;
        LottieAnimationView lottieAnimationView = this.view;
        switch (mode) {
            // Every mode takes this branch, so the mode value has no effect, and the result must
            // be a LottieComposition or the cast fails.
            default:
                lottieAnimationView.setComposition((LottieComposition) obj);
                return;
        }
    }
}
