/*
 * Reads all image conversion records, then hands the list to setResult on the UI thread.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager
import unnamed.TaskRunnable

internal suspend fun Image2ExcelActivity.loadImageConverJob() {
    val list = DataManager.instance().database.imageCoverDao().getAll()
    runOnUiThread(TaskRunnable(this, 17, list))
}
