/*
 * Sets up a youth Banner the way the app's banners look and move: a round-dot indicator in the
 * app's colours, automatic paging every few seconds in an endless loop, and paging that stops and
 * starts with the screen's lifecycle. The screen then gives the banner its adapter (through
 * `banner`) and starts it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.garlelio.translate.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class BannerHelper {
    /** Time each page stays before the banner moves on. */
    public static final long LOOP_TIME_MS = 3000L;

    @SuppressWarnings("rawtypes")
    public final Banner banner;

    @SuppressWarnings("rawtypes")
    public BannerHelper(Banner banner) {
        this.banner = banner;
        banner.setIndicator(new CircleIndicator(banner.getContext()));
        banner.setIndicatorSelectedColorRes(R.color.banner_indicator_selected);
        banner.setIndicatorNormalColorRes(R.color.banner_indicator_normal);
        banner.isAutoLoop(true);
        banner.setLoopTime(LOOP_TIME_MS);
        if (banner.getContext() instanceof LifecycleOwner) {
            banner.addBannerLifecycleObserver((LifecycleOwner) banner.getContext());
        }
    }
}
