/*
 * Fetches every realtime record from the DAO; the result is nullable, so callers must handle null.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

class LoadRecordListAction {

    suspend fun run(): List<DBRealtime>? {
        return DataManager.getInstance().database.realtimeDao().findAll()
    }
}
