/*
 * Saves an image translation: the OCR lines go to a JSON file, the image at localPath is copied
 * next to it, and a record pointing at both is inserted last. Both files share one random UUID
 * name, for example <uuid>.data and <uuid>.jpg, which keeps the pair linked.
 */
package com.garlelio.translate.database

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.recognition.model.LineWordsOcrBean
import java.io.File
import java.util.Date
import java.util.UUID
import unnamed.AppCacheDir
import unnamed.DataManager
import unnamed.DateFormatUtils
import unnamed.LanguageRepository

fun DataManager.saveNewImageTrans(
    type: Int,
    from: String,
    to: String,
    toSpeak: Int,
    fromSpeak: Int,
    data: List<LineWordsOcrBean>,
    localPath: String
) {
    val rnd = UUID.randomUUID().toString()
    val record = DBImageBjTransRecord()
    val transFile = File(AppCacheDir.getDir(), "$rnd.jpg")
    val dataFile = File(AppCacheDir.getDir(), "$rnd.data")
    record.type = type
    record.createTime = System.currentTimeMillis()
    record.from = from
    record.to = to
    record.toSpeak = toSpeak
    record.fromSpeak = fromSpeak
    record.fromText = LanguageRepository.getLangName(3, from)
    record.toText = LanguageRepository.getLangName(1, to)
    record.name = DateFormatUtils.dateFormat.format(Date(System.currentTimeMillis()))
    record.dataPath = dataFile.absolutePath
    // srcPath stores the cached copy's path, not localPath.
    record.srcPath = transFile.absolutePath
    val content = GsonUtils.toJson(data)
    // Clearing any existing file before createNewFile makes the write start from an empty file.
    if (dataFile.exists()) {
        dataFile.delete()
    }
    dataFile.createNewFile()
    FileIOUtils.writeFileFromString(dataFile, content)
    val src = File(localPath)
    FileUtils.copy(src, transFile)
    database.imageTransDao().insert(record)
}
