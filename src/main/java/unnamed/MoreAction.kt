/*
 * The choices of RealtimeMoreDialog that go back to the screen that opened it: edit the
 * speakers, rename the record, delete it, share its text.
 */
package unnamed

enum class MoreAction {
    editSpeaker, editName, delete, shareText
}
