/*
 * Abstract base that holds a listener and a session, both cleared by reset. Subclasses must handle
 * buffers and build a TrackSelectorResult in prepareTracks; getSelectorConfig returns null and
 * onFormatChanged does nothing unless overridden.
 */
package unnamed;

public abstract class RendererConfig {
    public Listener listener;
    public Session session;

    public interface Listener {
    }

    public androidx.media3.exoplayer.n.a getSelectorConfig() {
        return null;
    }

    public void onFormatChanged(androidx.media3.common.b format) {
    }

    public abstract void handleBuffer(Object buffer);

    public abstract TrackSelectorResult prepareTracks(androidx.media3.exoplayer.n[] rendererArr, TrackSelector selector, MediaEvents.MediaPeriodId id, androidx.media3.common.s timeline) throws androidx.media3.exoplayer.f;

    public void reset() {
        listener = null;
        session = null;
    }
}
