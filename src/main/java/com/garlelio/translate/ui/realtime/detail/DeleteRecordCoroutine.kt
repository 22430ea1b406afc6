/*
 * Deletes the record on the IO dispatcher, then flags the history and realtime screens to refresh
 * and closes this activity.
 */
package com.garlelio.translate.ui.realtime.detail

import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.home.HistoryActivity
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DataManager

internal suspend fun TranscriptDetailActivity.deleteRecord(dbRealtime: DBRealtime) {
    withContext(Dispatchers.IO) {
        DataManager.getInstance().deleteRealtime(dbRealtime)
    }
    HistoryActivity.shouldRefresh = true
    RealtimeActivity.isFirstResume = true
    // Runs only after the delete returns, so a delete that throws leaves the screen open.
    finish()
}
