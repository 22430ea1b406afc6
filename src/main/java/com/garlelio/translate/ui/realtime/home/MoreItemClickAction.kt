/*
 * Deletes one realtime record on the IO dispatcher, waits for it, then clears
 * RealtimeActivity.isFirstResume and starts a list reload so the reload only begins after the
 * delete has finished.
 */
package com.garlelio.translate.ui.realtime.home

import androidx.lifecycle.lifecycleScope
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 删除记录后重新加载列表
 */
class MoreItemClickAction(
    private val activity: RealtimeActivity,
    private val record: DBRealtime
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            DeleteRecordAction(record).run()
        }
        RealtimeActivity.isFirstResume = false
        // The reload is a separate coroutine in the activity's lifecycle scope, so run() returns
        // without waiting for it.
        activity.lifecycleScope.launch {
            ReloadListAction(activity).run()
        }
    }
}
