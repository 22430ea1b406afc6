/*
 * Wraps another media3 Timeline and answers every query by handing it to the wrapped timeline
 * unchanged, so a subclass overrides only what it alters. Window and period counts and window
 * navigation are final, keeping the wrapped structure, while getWindow, getPeriod,
 * getIndexOfPeriod and getUidOfPeriod stay overridable to change what those entries contain.
 */
package unnamed;

public abstract class ForwardingTimeline extends androidx.media3.common.Timeline {
    /**
     * Wrapped timeline that every inherited query reads; it must be non-null before the first
     * call.
     */
    public final androidx.media3.common.Timeline timeline;

    public ForwardingTimeline(androidx.media3.common.Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public androidx.media3.common.Timeline.Period getPeriod(int periodIndex, androidx.media3.common.Timeline.Period period, boolean setIds) {
        return this.timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return this.timeline.getUidOfPeriod(periodIndex);
    }

    @Override
    public androidx.media3.common.Timeline.Window getWindow(int windowIndex, androidx.media3.common.Timeline.Window window, long defaultPositionProjectionUs) {
        return this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }
}
