/*
 * Deletes one realtime record from the database on the IO dispatcher, then rebuilds the view
 * model's record list without any entry sharing that id and publishes a copy through recordsState.
 * Any exception is printed and swallowed, and the list is only touched if the delete did not
 * throw.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.withContext
import unnamed.DataManager
import unnamed.IoDispatcher
import unnamed.removeAllMatching

class DeleteRecordContinuation(
    private val viewModel: HistoryViewModel,
    private val realtime: DBRealtime
) {
    suspend fun run() {
        try {
            withContext(IoDispatcher) {
                DataManager.getInstance().deleteRecord(realtime)
            }
            try {
                // Filtering runs on a copy, then clear and addAll refill the same recordList
                // instance.
                val newList = ArrayList(viewModel.recordList)
                newList.removeAllMatching { it.id == realtime.id }
                viewModel.recordList.clear()
                viewModel.recordList.addAll(newList)
                viewModel.recordsState.setValue(viewModel.recordList.toList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
