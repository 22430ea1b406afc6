/*
 * Queries the translation content rows that belong to the given record id and passes them, tagged
 * 23, to TaskRunnable.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager
import unnamed.TaskRunnable

fun RecordDetailActivity.recordDetailLoadDataCoroutine(id: Long) {
    val res = DataManager.getInstance().database.imageBjTransDao().queryContents(id)
    // hands the loaded list back to the activity on the UI thread
    runOnUiThread(TaskRunnable(this, 23, res))
}
