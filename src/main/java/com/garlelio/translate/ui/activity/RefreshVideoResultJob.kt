/*
 * Applies a polled audio task result to its stored record. It always saves the bean status. When
 * the stored task status is 3, it also writes the recognized and translated text to a new
 * timestamped txt file, and that file's path becomes the record's resultPath. The activity list
 * reloads on the UI thread in every case.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.AudioTaskBean
import com.garlelio.translate.database.entity.DBVideoTrans
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.DecimalFormat
import unnamed.DataManager
import unnamed.FileUtil
import unnamed.StorageUtils

internal suspend inline fun VideoTransActivity.refreshVideoResultJob(task: DBVideoTrans,bean: AudioTaskBean){
    val dao = DataManager.instance().database.videoTransDao()
    dao.updateTime(bean.status, task.id)
    if (task.status == 3) {
        // transType 6 writes into otherResultDir, and every other value writes into resultDir.
        var folder = if (transType == 6) StorageUtils.otherResultDir() else StorageUtils.resultDir()
        val folderLink: String = folder.absolutePath
        val decimalFormat: DecimalFormat = FileUtil.decimalFormat
        var folderLinkStr = ""

        // 将识别结果和译文写入以时间戳命名的 txt 文件
        try {
            // The millisecond timestamp names the file, so each refresh makes a new file rather
            // than overwriting.
            val tmpFile = File(folderLink, "${System.currentTimeMillis()}.txt")
            val txt = StringBuffer()
            txt.append(bean.resultText).append("\r\n")
            txt.append(bean.transText).append("\r\n")
            tmpFile.createNewFile()
            OutputStreamWriter(
                FileOutputStream(tmpFile, false), "utf-8"
            ).use { osr ->
                osr.write(txt.toString())
            }
            // The path is set only after the write and close succeed. An IOException leaves it
            // empty, and that empty path is still stored.
            folderLinkStr = tmpFile.absolutePath
        } catch (ex: IOException) {
            ex.printStackTrace()
            folderLinkStr = ""
        }
        task.resultPath = folderLinkStr
        DataManager.instance().database.videoTransDao().updateName(task.id, task.resultPath ?: "")
    }
    runOnUiThread {
        loadData()
    }
}
