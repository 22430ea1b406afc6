/*
 * Renames the record in realtimeRecord and recordName, then passes the copy to
 * repository.removeRealtime.
 */
package com.garlelio.translate.ui.realtime.detail

internal suspend fun TranscriptDetailViewModel.updateRecordName(name: String) {
    val updated = realtimeRecord.value.copy(name = name)
    realtimeRecord.value = updated
    recordName.value = name
    repository.removeRealtime(updated)
}
