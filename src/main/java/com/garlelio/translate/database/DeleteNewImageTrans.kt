/*
 * Removes an image translation record by id, then deletes its data and source files at the paths
 * the record holds; the translated file is deleted only when transPath is non-empty.
 */
package com.garlelio.translate.database

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import java.io.File
import unnamed.DataManager

fun DataManager.deleteNewImageTrans(imageTrans: DBImageBjTransRecord) {
    database.imageTransDao().deleteById(imageTrans.id)
    FileUtils.delete(File(imageTrans.dataPath))
    FileUtils.delete(File(imageTrans.srcPath))
    if (!TextUtils.isEmpty(imageTrans.transPath)) {
        FileUtils.delete(File(imageTrans.transPath))
    }
}
