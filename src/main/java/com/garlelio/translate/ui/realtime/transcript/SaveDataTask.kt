/*
 * Saves a finished realtime transcription and opens its detail screen. On the IO dispatcher, the
 * inner task writes the controller's paragraphs as JSON to a timestamped cache file and builds a
 * DBRealtime row from them. It inserts the row and returns it with its new id. Afterwards, the
 * detail activity starts with that record, the service controller is cleaned up and this activity
 * finishes.
 */
package com.garlelio.translate.ui.realtime.transcript

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.GsonBuilder
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import java.io.File
import java.util.TreeSet
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.AudioServiceConnector
import unnamed.AppCacheDir
import unnamed.DataManager

class SaveDataTask(private val activity: TranscriptActivity,
                   private val name: String) {

    suspend fun run() {

        val mEntry = withContext(AppDispatchers.io) { SaveRecordTask(activity,name).run() }
        TranscriptDetailActivity.start(activity, mEntry, false)
        AudioServiceConnector.getInstance().transcriptionService?.controller?.cleanup(false)
        activity.finish()
    }


    class SaveRecordTask(private val activity: TranscriptActivity,
                         private val name: String) {

        suspend fun run(): DBRealtime {
            val controller = activity.transcriptionService.controller
            val list = controller.paragraphs

            // Only fields marked with @Expose are written to the JSON.
            val dataStr = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(list)

            val dataUrl = File(AppCacheDir.dir(), "${System.currentTimeMillis()}.json")
            // Deleting and recreating guarantees an empty new file even if one with the same
            // millisecond name exists.
            if (dataUrl.exists()) {
                dataUrl.delete()
            }
            dataUrl.createNewFile()

            FileIOUtils.writeFileFromString(dataUrl, dataStr)
            val audioUrl = controller.audioFile?.absolutePath
            val dataUrlStr = dataUrl.absolutePath

            // Duration is read before cleanup(false) is called on the controller.
            val totalDuration = controller.mp3Encoder.getDurationMs().toLong()
            controller.cleanup(false)

            val bean = DBRealtime().apply {
                this.name = this@SaveRecordTask.name
                // config!! throws if the controller has no config, aborting the save before
                // insert.
                diarization = if (controller.config!!.diarization) 1 else 0
                createTime = System.currentTimeMillis()
                duration = totalDuration
                originalCode = controller.config!!.originalCode
                translationCode = controller.config!!.translationCode
                status = 1
                type = controller.config!!.type
                this.audioUrl = audioUrl
                this.dataUrl = dataUrlStr
                // Appending stops once the text passes 100 characters, then it is cut to 100. For
                // example, three 60-character paragraphs give 60, then 120, which stays 120 and
                // ends as 100.
                originalText = list.fold("") { acc, p -> if (acc.length > 100) acc else acc + p.getOriginText() }.take(100)
                if (controller.config!!.diarization) {
                    val secList = list.mapNotNull { it.speaker }.filter { it.isNotEmpty() }
                    // The TreeSet drops duplicate speakers and sorts them, so speakers B, A, B
                    // produce the JSON object {"A":"","B":""}.
                    val secSet = TreeSet<String>().apply {
                        secList.toCollection(this)
                    }
                    val mapSet = secSet.toList().associateWith { "" }
                    otherJson = GsonUtils.toJson(mapSet)
                }
            }

            // insert returns the new row id, which is stored on the bean that the detail screen
            // receives.
            bean.id = DataManager.getInstance().database.realtimeDao().insert(bean)
            return bean
        }
    }
}
