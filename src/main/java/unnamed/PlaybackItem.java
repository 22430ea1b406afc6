/*
 * Pairs an item's media data with its androidx.media3 media item.
 */
package unnamed;

public interface PlaybackItem {
    Object getMediaData();
    androidx.media3.common.s getMediaItem();
}
