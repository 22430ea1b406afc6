/*
 * Open BaseComponent subclass that builds a PlaybackHelper on construction.
 */
package unnamed

open class PlaybackHelperHost : BaseComponent() {
    init {
        // The created helper is not kept.
        PlaybackHelper()
    }
}
