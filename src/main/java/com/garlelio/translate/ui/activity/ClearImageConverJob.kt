/*
 * Deletes every image conversion record through the image conversion DAO.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

internal suspend inline fun Image2ExcelActivity.clearImageConverJob() {
    val dao =DataManager.instance().database.imageCoverDao()
    dao.deleteAll()
}
