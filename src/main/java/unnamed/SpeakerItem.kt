/*
 * One row of SpeakerEditDialog: a speaker's key in the transcript and the name shown for it,
 * which the row's field edits in place.
 */
package unnamed

class SpeakerItem(val speaker: String, var voice: String)
