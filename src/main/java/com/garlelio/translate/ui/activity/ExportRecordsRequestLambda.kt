/*
 * Writes every real-voice translation record to a UTF-8 text file in the export directory and
 * returns that file. It returns null when the list is null or empty.
 */
package com.garlelio.translate.ui.activity

import unnamed.AppCacheDir
import unnamed.DataManager
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

internal class ExportRecordsRequestLambda {
  public suspend operator fun invoke(): File? {
    val sb = StringBuffer()
    val list = DataManager.instance.database.realVoiceTransDao().getAll()
    return if(list == null || list.isEmpty()) null else {
      for (trans in list) {
        sb.append("\n\n原：" + trans.original)
        sb.append("\n译：" + trans.result)
      }

      val path = AppCacheDir.getExportDir().toString() + "/records.txt"
      val f = File(path)
      // An earlier export is removed first, so each call leaves one file that holds only the
      // current records.
      if(f.exists()) {
        f.delete()
      }

      f.createNewFile()
      OutputStreamWriter(FileOutputStream(f, false), "utf-8").use { writer ->
        writer.write(sb.toString())
      }
      f
    }
  }
}
