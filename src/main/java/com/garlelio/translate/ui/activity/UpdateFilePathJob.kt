/*
 * Stores a file's absolute path against a record's id through updateName, so that field holds a
 * full path rather than a bare file name.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.VideoTransDao
import java.io.File

internal class UpdateFilePathJob(
        private val videoBean: DBVideoTrans,
        private val file: File
) {

    fun run() {
        val videoTransDao: VideoTransDao = DataManager.instance.database.videoTransDao
        videoTransDao.updateName(
                videoBean.id,
                file.absolutePath
        )
    }

}
