/*
 * Passes only the dataUrl and originalText of the given realtime record to the DAO update for the
 * row with its id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

fun DataManager.updateRealtimeDataUrl(realtime: DBRealtime) {
    database.realtimeDao().updateTitleAndContent(realtime.id, realtime.dataUrl, realtime.originalText)
}
