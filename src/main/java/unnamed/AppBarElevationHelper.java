/*
 * Installs a StateListAnimator on the view, so its elevation animates between 0 and the given
 * value as the enabled, liftable and lifted states change. Every animation uses the duration read
 * from resources.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public final class AppBarElevationHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    /**
     * 为 AppBarLayout 设置随状态变化的 elevation 动画：
     * 可抬升但未抬升时为 0，启用时为给定值，其余状态为 0。
     *
     * @param appBarLayout 要设置的 View
     * @param expandingElevation 启用状态下的 elevation
     */
    public static void applyAppBarElevation(@NonNull View appBarLayout, float expandingElevation) {
        int elevationDefaultDuration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator sla = new StateListAnimator();

        // Order matters because the first state set that fully matches wins. The
        // liftable-but-not-lifted set must come before the plain enabled set, or it would never be
        // chosen.
        sla.addState(new int[]{android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0)
                        .setDuration(elevationDefaultDuration));

        sla.addState(new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", expandingElevation)
                        .setDuration(elevationDefaultDuration));

        // An empty set matches any state, so it covers disabled views. Its zero duration sets
        // elevation 0 at once.
        sla.addState(new int[]{},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0)
                        .setDuration(0));

        appBarLayout.setStateListAnimator(sla);
    }
}
