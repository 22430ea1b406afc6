/*
 * Writes a polled task's status to its stored row, saves the result url when the task is in status
 * 3, then signals the activity through ActionRunnable with code 3.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.ActivityRunnable
import unnamed.DataManager

fun DocumentTransActivity.documentRefreshDataCoroutine(
    task: DBVideoTrans,
    it: DocumentTaskBean
) {
    DataManager.getInstance().database.videoTransDao().updateTime(it.status, task.id)
    // in status 3 the result url is stored
    if (it.status == 3) {
        task.resultPath = it.result.url
        DataManager.getInstance().database.videoTransDao().updateName(task.id, it.result.url)
    }
    runOnUiThread(ActivityRunnable(this, 3))
}
