/*
 * Queries the stored document rows that match the activity's listType and passes them, tagged 16,
 * to TaskRunnable.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager
import unnamed.TaskRunnable

fun DocumentTransActivity.documentLoadDataCoroutine() {
    val res = DataManager.getInstance().database.videoTransDao().listByType(listType)
    // hands the loaded list back to the activity on the UI thread
    runOnUiThread(TaskRunnable(this, 16, res))
}
