package unnamed;

/**
 * Controls buffering and playback start for a media player. It is told when the player is
 * prepared, stopped or released and when tracks are selected, and it decides whether to keep
 * loading or start playing. It also supplies the buffer allocator.
 */
public interface PlaybackController {
    // Evaluated once when the interface is initialized.
    boolean INITIALIZED = initialize();

    /**
     * Builds one MediaPeriodKey, discards it and returns true, so INITIALIZED is always true.
     */
    static boolean initialize() {
        new MediaPeriodKey(new Object());
        return true;
    }

    void onPrepared();

    void onStopped();

    boolean shouldContinueLoading(long playbackPositionUs, float bufferedDurationUs);

    @Deprecated
    default boolean shouldStartPlayback(long mediaLoadingPositionUs, float bufferedDurationUs, boolean lowerBuffer, long mediaLoadBufferDurationUs) {
        androidx.media3.common.s shared = androidx.media3.common.s.b;
        return shouldStartPlaybackNow(mediaLoadingPositionUs, bufferedDurationUs, lowerBuffer, mediaLoadBufferDurationUs);
    }

    default boolean shouldStartPlaybackNow(
            long bufferedPositionUs, float bufferedDurationUs, boolean rebuffering, long targetLiveOffsetUs) {
        return shouldStartPlayback(
                bufferedPositionUs, bufferedDurationUs, rebuffering, targetLiveOffsetUs);
    }

    @Deprecated
    default void onTracksSelectedLegacy(androidx.media3.exoplayer.m[] renderers, TrackGroupList trackGroups, TrackSelectionItem[] trackSelections) {
        androidx.media3.common.s shared = androidx.media3.common.s.b;
        onTracksSelected(renderers, trackGroups, trackSelections);
    }

    default void onTracksSelected(androidx.media3.exoplayer.m[] renderers, TrackGroupList trackGroups, TrackSelectionItem[] trackSelections) {
        onTracksSelectedLegacy(renderers, trackGroups, trackSelections);
    }

    BufferAllocator getAllocator();

    long getBufferedDurationUs();

    void onReleased();

    boolean isLoading();
}
