/*
 * Applies a name chosen in the rename dialog by renaming the in-memory record, saving it on the
 * app scope, and redrawing the history list.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.updateRealtimeName
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.DataManager

class RenameRecordCallback(private val record: DBRealtime,
                           private val activity: HistoryActivity
): (String) -> Unit {
    override fun invoke(name: String) {
        RealtimeActivity.isFirstResume = true
        record.name = name
        DataManager.instance.run {
            AppScope.launch(AppDispatchers.dispatcher) {
                this@run.updateRealtimeName(record)
            }
        }
        // Redraws from the object already renamed, so the list shows the new name without waiting
        // for the database write.
        activity.recordAdapter.notifyDataSetChanged()
    }
}
