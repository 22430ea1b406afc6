/*
 * Opens the more-actions dialog for a record and routes its item choices to a
 * RecordMenuItemHandler bound to the same activity and record.
 */
package com.garlelio.translate.ui.realtime.home

import android.view.View
import com.garlelio.translate.database.entity.DBRealtime
import unnamed.RealtimeMoreDialog

class ShowRecordMenuCallback(private val activity: HistoryActivity): (DBRealtime, View) -> Unit {
    override fun invoke(record: DBRealtime, anchor: View) {
        RealtimeMoreDialog(activity, record, RecordMenuItemHandler(activity, record)).show()
    }
}
