/*
 * Stores a recognized image conversion record. This job neither refreshes any view nor finishes
 * the activity.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBImageConver
import unnamed.DataManager

internal suspend fun Image2ExcelRecoActivity.handleImageRecoResultJob(imageConver: DBImageConver){
    DataManager.instance().database.imageCoverDao().insert(imageConver)
}
