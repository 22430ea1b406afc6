/*
 * Opens the transcript detail screen only for a record whose status is 1, the value a finished
 * check sets; otherwise shows a waiting toast.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import unnamed.ToastUtil

class OpenRecordDetailCallback(private val activity: HistoryActivity): (DBRealtime) -> Unit {
    override fun invoke(record: DBRealtime) {
        if (record.status != 1) {
            ToastUtil.show("请等待转写完成")
            return
        }
        TranscriptDetailActivity.start(activity, record, false)
    }
}
