/*
 * Marks a stored task as started by saving the task id from bean with status 0.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager

internal suspend fun startFileTransJob(videoBean: DBVideoTrans,bean: FileTransBean){
    DataManager.instance().database.videoTransDao().updateStatus(
        videoBean.id, bean.taskId, 0
    )
}
