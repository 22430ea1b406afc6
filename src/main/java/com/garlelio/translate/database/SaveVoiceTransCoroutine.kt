/*
 * Saves one voice translation as two linked rows: a DBTransTask header, then a DBTransContent that
 * holds the source and translated text and points back to the task through its generated id.
 */
package com.garlelio.translate.database

import android.text.TextUtils
import com.garlelio.translate.database.entity.DBTransContent
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.database.entity.TransType
import unnamed.DataManager
import unnamed.DateFormatUtils
import unnamed.StringFormatter
import java.util.Date

fun DataManager.saveVoiceTrans(from: String, to: String, fileName: String?, source: String, trans: String) {
    val task = DBTransTask()
    task.type = TransType.TYPE_VOICE
    task.createTime = System.currentTimeMillis()
    task.from = from
    task.to = to
    val finalTag = if (TextUtils.isEmpty(fileName)) {
        val prefix = when (task.type) {
            TransType.TYPE_IMAGE -> "图片"
            TransType.TYPE_PHOTO -> "拍照"
            TransType.TYPE_VOICE -> "语音"
            else -> ""
        }
        StringFormatter.concat(prefix, DateFormatUtils.dateFormat.format(Date(System.currentTimeMillis())))
    } else {
        fileName!!
    }
    task.name = finalTag
    // The task must be inserted first, because its returned row id becomes the content's taskId.
    val taskId = database.transTaskDao().insertTask(task)
    val data = DBTransContent()
    data.taskId = taskId
    data.original = source
    data.trans = trans
    database.imageBjTransDao().insertContent(data)
}
