/*
 * Names of stored settings read by the live-session views; each key is stored under its own name.
 */
package unnamed

object PrefKeys {
    /** Text size (sp) of the live transcript rows. */
    const val kRealtimeUITextSize = "kRealtimeUITextSize"
}
