/*
 * Loads every stored record matching the activity's type on the calling thread, then hands the
 * list to the UI thread through a TaskRunnable.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.TaskRunnable

internal class LoadDataJob(
        private val activity: Pdf2WordActivity
) {

    fun run() {
        val data: List<DBVideoTrans> =
                DataManager.instance.database.videoTransDao.listByType(activity.type)?.filterNotNull() ?: emptyList()
        activity.runOnUiThread(TaskRunnable(activity, 20, data))
    }

}
