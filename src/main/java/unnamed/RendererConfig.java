/*
 * Abstract base that holds a listener and a session, both cleared by reset. Subclasses must handle
 * buffers and build a TrackSelectorResult in prepareTracks; getSelectorConfig returns null and
 * onFormatChanged does nothing unless overridden.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class RendererConfig {
    public Listener listener;
    public BandwidthMeter session;

    public interface Listener {
    }

    public RendererCapabilities.Listener getSelectorConfig() {
        return null;
    }

    public void onFormatChanged(AudioAttributes format) {
    }

    public abstract void handleBuffer(Object buffer);

    public abstract TrackSelectorResult prepareTracks(RendererCapabilities[] rendererArr, TrackGroupArray selector, MediaSource.MediaPeriodId id, Timeline timeline) throws ExoPlaybackException;

    public void reset() {
        listener = null;
        session = null;
    }
}
