/*
 * Reads one page of at most pageSize realtime records, either the first page or the page after the
 * view model's lastId cursor.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

class RecordsPagedLoader(
    private val viewModel: HistoryViewModel,
    private val pageSize: Int
) {
    fun load(): List<DBRealtime> {
        val dao = DataManager.getInstance().database.realtimeDao()
        // -1 means no page has been loaded yet
        return if (viewModel.lastId == -1L) {
            dao.findByType(pageSize)
        } else {
            dao.findByTypeAndTime(pageSize, viewModel.lastId)
        }
    }
}
