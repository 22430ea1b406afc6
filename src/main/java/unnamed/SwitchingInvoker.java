/*
 * Implements a listener-list event whose invoke casts each target to AnalyticsEventListener
 * according to mode. A target of any other type raises ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class SwitchingInvoker implements ListenerSet.Event {

    public final int mode;

    /**
     * This constructor always sets mode to 1.
     */
    public SwitchingInvoker(int dummy, AnalyticsListener.EventTime targetSwitcher,
                            boolean invokeDefault) {
        mode = 1;
    }

    /**
     * Only mode is kept; values other than 0 and 1 take the default branch.
     */
    public SwitchingInvoker(AnalyticsListener.EventTime targetInvoker, boolean invokeDefault,
                            int dummy, int mode) {
        this.mode = mode;
    }

    // No callback is made for these events; the target is only cast to the listener type.
    @Override
    public void invoke(Object target) {
        switch (mode) {
            case 0: {
                AnalyticsListener asyncLongEventReporter = (AnalyticsListener) target;
                break;
            }
            case 1: {
                AnalyticsListener eventReporter = (AnalyticsListener) target;
                break;
            }
            default: {
                AnalyticsListener syncLongEventReporter = (AnalyticsListener) target;
                break;
            }
        }
    }
}
