/*
 * Writes the current record's transcript text as UTF-8 to a .txt file named after the record in
 * the app cache directory, then passes that file to ShareImageTaskHolder for sharing from the
 * activity. The write runs on Dispatchers.IO, and run suspends until it finishes, so the share
 * step always gets a complete file.
 */
package com.garlelio.translate.ui.realtime.detail

import com.garlelio.translate.database.entity.DBRealtime
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppCacheDir
import unnamed.ShareImageTaskHolder

class ShareContentTask(private val activity: TranscriptDetailActivity) {

    suspend fun run() {
        // Step 1: Build file on background thread
        val writer = ShareFileWriter(activity)
        val file = withContext(Dispatchers.IO) { writer.write() }

        // Step 2: Share
        ShareImageTaskHolder.shareFile(activity, file, null)
    }

    private class ShareFileWriter(private val activity: TranscriptDetailActivity) {

        fun write(): File {
            val tmpPath = AppCacheDir.get().absolutePath + "/" +
                (activity.detailViewModel.realtimeRecordState.value as? DBRealtime)?.name + ".txt"
            val content  = activity.detailViewModel.buildTranscriptText()
            var file = File(tmpPath)
            // Any earlier file from a previous share of the same record is replaced rather than
            // reused.
            if (file.exists()) file.delete()
            file.createNewFile()
            val writer = OutputStreamWriter(FileOutputStream(file, false), "utf-8")
            writer.use { it.write(content) }
            return file
        }
    }

}
