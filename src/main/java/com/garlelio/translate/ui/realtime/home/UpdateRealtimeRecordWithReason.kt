/*
 * Does the same DAO write as the status-only update but also passes the record's reason, so a
 * failed transcript keeps its failure text.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

class UpdateRealtimeRecordWithReason(
    private val dbRealtime: DBRealtime,
){
    suspend operator fun invoke() {
        val dataSource = DataManager.instance
        dataSource.database.realtimeDao()
            .updateWithType(dbRealtime.id, dbRealtime.status, dbRealtime.dataServerUrl, dbRealtime.reason)
    }
}
