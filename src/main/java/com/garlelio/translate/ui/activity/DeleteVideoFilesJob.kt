/*
 * Removes a video task record by id, then deletes a whole result directory chosen by the
 * activity's transType.
 */
package com.garlelio.translate.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.StorageUtils

/**
 * 删除任务记录，并按任务类型删除对应的结果目录
 */
internal suspend fun VideoTransActivity.deleteVideoFilesJob (videoBean: DBVideoTrans) {
    DataManager.instance().database.videoTransDao().deleteById(videoBean.id)
    // Only transType 11 or 6 deletes a directory, and any other value leaves files untouched.
    when (transType) {
        11 -> {
            FileUtils.delete(StorageUtils.resultDir())
        }
        6 -> {
            FileUtils.delete(StorageUtils.otherResultDir())
        }
    }
}
