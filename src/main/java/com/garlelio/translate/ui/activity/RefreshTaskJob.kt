/*
 * Copies a word task's dbStatus onto the stored record with the task's id, then posts a UiRunnable
 * to the activity's UI thread so the screen can refresh.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.WordTaskBean
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.UiRunnable
import unnamed.VideoTransDao

internal class RefreshTaskJob(
        private val task: DBVideoTrans,
        private val wordTask: WordTaskBean,
        private val activity: Pdf2WordActivity
) {

    fun run() {
        val videoTransDao: VideoTransDao = DataManager.instance.database.videoTransDao
        val id = task.id
        // The status goes first and the id second, the reverse of the order used by updateStatus.
        videoTransDao.updateTime(
                wordTask.dbStatus,
                id
        )
        activity.runOnUiThread(UiRunnable(activity, 1))
    }

}
