/*
 * The playback helper that the history and live screens and the audio-translate view model each
 * make for their lifetime; they call nothing on it.
 */
package unnamed

class PlaybackHelper
