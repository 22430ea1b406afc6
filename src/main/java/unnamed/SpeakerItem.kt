/*
 * One row of SpeakerEditDialog: a speaker's key in the transcript and the name shown for it,
 * which the row's field edits in place.
 */
package unnamed

class SpeakerItem(val speaker: String, var voice: String) {
    /** The name under the name ItemTextWatcher writes. */
    var text: String
        get() = voice
        set(value) {
            voice = value
        }

    /** Whether the row shows its missing-name hint; ItemTextWatcher clears it once a name is typed. */
    var showError = false
}
