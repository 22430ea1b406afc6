/*
 * Removes a single realtime record through the shared DataManager instance; the caller chooses the
 * dispatcher.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

/**
 * 删除记录
 */
class DeleteRecordAction(private val record: DBRealtime) {

    suspend fun run() {
        DataManager.getInstance().deleteRealtime(record)
    }
}
