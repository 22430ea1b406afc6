/*
 * Records a finished image translation. It copies the source image into the app's image cache,
 * then inserts one DBImageBjTransRecord row that points at that copy and at the translated file.
 * The row is filled in memory first, so the only side effects are the file copy and then the
 * insert.
 */
package com.garlelio.translate.database

import com.blankj.utilcode.util.FileUtils
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import unnamed.AppCacheDir
import unnamed.DataManager
import unnamed.DateFormatUtils
import unnamed.LanguageRepository
import unnamed.StringFormatter
import java.io.File
import java.util.Date

fun DataManager.saveNewImageTrans(id: String,
                                  type: Int,
                                  from: String,
                                  to: String,
                                  transFile: File,
                                  transResultText: String,
                                  srcPath: String) {
    val imageBjTrans = DBImageBjTransRecord()
    // The cached copy is named after id, so id "abc" becomes abc.jpg in the image cache directory.
    val srcFile = File(AppCacheDir.imageDir(), StringFormatter.concat(id, ".jpg"))
    imageBjTrans.type = type
    imageBjTrans.createTime = System.currentTimeMillis()
    imageBjTrans.from = from
    imageBjTrans.to = to
    imageBjTrans.fromText = LanguageRepository.getLangName(3, from)
    imageBjTrans.toText = LanguageRepository.getLangName(1, to)
    imageBjTrans.name = DateFormatUtils.dateFormat.format(Date(System.currentTimeMillis()))
    // The stored source path is always the cache copy, never srcPath itself.
    imageBjTrans.srcPath = srcFile.absolutePath
    imageBjTrans.transPath = transFile.absolutePath
    // dataPath receives the result text itself, not a file path.
    imageBjTrans.dataPath = transResultText
    //保存源图片到图片缓存路径下
    FileUtils.copy(File(srcPath), srcFile)
    database.imageTransDao().insert(imageBjTrans)
}
