/*
 * Writes a record's id, status and server URL through the realtime DAO, passing null for the
 * reason; used once a transcript has finished.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

class UpdateRealtimeRecordStatus(
    private val dbRealtime: DBRealtime,
){
    suspend operator fun invoke() {
        val dataSource = DataManager.instance
        dataSource.database.realtimeDao()
            .updateWithType(dbRealtime.id, dbRealtime.status, dbRealtime.dataServerUrl, null)
    }
}
