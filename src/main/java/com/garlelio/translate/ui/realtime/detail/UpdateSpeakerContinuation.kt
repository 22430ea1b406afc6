/*
 * Replaces the record's speaker JSON, reparses speaker names from it, then passes the copy to
 * repository.removeRealtime.
 */
package com.garlelio.translate.ui.realtime.detail

internal suspend fun TranscriptDetailViewModel.updateSpeaker(otherJson: String) {
    val updated = realtimeRecord.value.copy(otherJson = otherJson)
    realtimeRecord.value = updated
    parseSpeakerNames(otherJson)
    repository.removeRealtime(updated)
}
