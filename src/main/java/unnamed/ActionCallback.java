/*
 * Event sent to each PlaybackListener in a listener list. Only the kind is kept, and the event
 * info and string given to the constructor are dropped.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ActionCallback implements ListenerSet.Event {
    public final int kind;

    public ActionCallback(AnalyticsListener.EventTime eventInfo, String string2, int n) {
        this.kind = n;
    }

    // Both variants only check the listener for null.
    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ((AnalyticsListener) object).getClass();
                return;
            }
            default: {
                ((AnalyticsListener) object).getClass();
                return;
            }
        }
    }
}
