/*
 * Reads all realtime records on the IO dispatcher, then hands them to the activity's record
 * adapter back on the caller's context.
 */
package com.garlelio.translate.ui.realtime.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RecordListCallback

/**
 * 重新加载列表
 */
class ReloadListAction(private val activity: RealtimeActivity) {

    suspend fun run() {
        val list =
            withContext(Dispatchers.IO) {
                LoadRecordListAction().run()
            }
        val sourceMode = RecordListCallback(activity, 1)
        // A null result from the DAO becomes an empty list, so the adapter always receives a list.
        activity.recordAdapter.submitRecords(list ?: emptyList(), false, sourceMode)
    }
}
