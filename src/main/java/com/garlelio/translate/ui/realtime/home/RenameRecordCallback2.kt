/*
 * Acts as a callback that sets a new name on the record and launches UpdateRealtimeNameCoroutine
 * on the IO dispatcher in the app-wide scope.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.updateRealtimeName
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.DataManager
import unnamed.IoDispatcher

class RenameRecordCallback2(
    private val record: DBRealtime,
    private val activity: RealtimeActivity
) : (String) -> Unit {
    override fun invoke(name: String) {
        record.setName(name)
        val dm = DataManager.getInstance()
        val r = record
        AppScope.launch(IoDispatcher) {
            dm.updateRealtimeName(r)
        }
        // The redraw runs right after the launch without waiting for it, so it shows the in-memory
        // name even if the database write has not finished.
        activity.recordAdapter.notifyDataSetChanged()
    }
}
