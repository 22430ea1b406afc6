/*
 * Inserts the recognized word result as a task record, and closes the activity only after the
 * insert returns.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager

internal suspend fun Image2WordRecoActivity.saveWordRecoAndFinishJob(db: DBVideoTrans) {
    val dao = DataManager.instance().database.videoTransDao()
    dao.insert(db)
    finish()
}
