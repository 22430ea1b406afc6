/*
 * Writes the record's original and translated texts to a text file in the txt directory and passes
 * the file, tagged 24, to TaskRunnable. A file that already exists under the same name is passed
 * on without being rewritten.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBTransContent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import unnamed.FileUtil
import unnamed.StorageUtils
import unnamed.TaskRunnable

fun RecordDetailActivity.recordDetailShareWordCoroutine() {
    val title = recordTitle
    val dbTransContentList = adapter.items
    var path: File? = null
    val format = FileUtil.getDecimalFormat()
    try {
        // The file name is the title plus .txt, so a title of Notes gives Notes.txt.
        path = File(StorageUtils.getTxtDir(), title.plus(".txt"))
        // an existing file is shared as it is
        if (!path.exists()) {
            val sb = StringBuffer()
            dbTransContentList.forEach {
                sb.run {
                    // Each item becomes two CRLF-terminated lines: the original text, then its
                    // translation.
                    append(it.original)
                    append("\r\n")
                    append(it.trans)
                    append("\r\n")
                }
            }
            path.createNewFile()
            // Opened with append set to false and written as UTF-8.
            FileOutputStream(path, false).use { fos ->
                OutputStreamWriter(fos, "utf-8").use { writer ->
                    writer.write(sb.toString())
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        path = null
    }
    // hands the file (or null on failure) back to the activity on the UI thread
    runOnUiThread(TaskRunnable(this, 24, path))
}
