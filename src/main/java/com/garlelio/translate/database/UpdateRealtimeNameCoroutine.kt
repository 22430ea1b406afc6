/*
 * Passes only the given realtime record's name to the DAO update, keyed by its id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

fun DataManager.updateRealtimeName(realtime: DBRealtime) {
    database.realtimeDao().updateSource(realtime.id, realtime.name)
}
