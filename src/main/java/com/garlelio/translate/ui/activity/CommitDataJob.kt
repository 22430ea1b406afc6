/*
 * Writes the task id from a file translation result onto the stored record with videoBean's id,
 * and passes 0 as the third argument to updateStatus in the same call.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.VideoTransDao

class CommitDataJob(
        private val videoBean: DBVideoTrans,
        private val fileTrans: FileTransBean
) {
    
    fun run() {
        val videoTransDao: VideoTransDao = DataManager.instance.database.videoTransDao
        videoTransDao.updateStatus(
                videoBean.id,
                fileTrans.taskId,
                0
        )
    }
    
}
