/*
 * Deletes a document translation's row by its id, then deletes through FileUtils the whole
 * directory that StorageUtils.getDocumentDir returns.
 */
package com.garlelio.translate.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.StorageUtils

fun DocumentTransActivity.documentDeleteVideoCoroutine(videoBean: DBVideoTrans) {
    DataManager.getInstance().database.videoTransDao().deleteById(videoBean.id)
    FileUtils.delete(StorageUtils.getDocumentDir())
}
