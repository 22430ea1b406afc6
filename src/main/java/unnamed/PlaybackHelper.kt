/*
 * The playback helper that the history and live screens and the audio-translate view model each
 * make for their lifetime; they call nothing on it, and it holds nothing, so release has nothing
 * to free.
 */
package unnamed

class PlaybackHelper {
    companion object {
        fun release(helper: PlaybackHelper) {}
    }
}
