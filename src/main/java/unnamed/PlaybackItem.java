/*
 * Pairs an item's media data with its androidx.media3 Timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;

public interface PlaybackItem {
    Object getMediaData();
    Timeline getMediaItem();
}
