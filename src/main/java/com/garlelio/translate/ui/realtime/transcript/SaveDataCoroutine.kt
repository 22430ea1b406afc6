/*
 * Builds a DBRealtime from the screen state and persists it. The name, type and language codes
 * come from the translation switch and targetLanguage. copyAudio then copies the audio and inserts
 * the row on the IO dispatcher, and afterwards the caller's context dismisses the dialog and emits
 * Dismissed.
 */
package com.garlelio.translate.ui.realtime.transcript

import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.RealtimeMode
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AudioTranslateViewModel as AudioTranscriptViewModel
import unnamed.AudioTranslateViewModel.UiEvent
import unnamed.ToastUtil

internal suspend fun AudioTranscriptViewModel.saveData(id: String) {
    val name = if (isTranslationEnabled.value == true) "翻译" else "转录"
    // Names have minute precision, so two saves within one minute share a name.
    val currentTime = SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault()).format(Date())
    val fileName = name + "-" + currentTime
    val realtime = DBRealtime(
        name = fileName,
        type = if(isTranslationEnabled.value == true){
            if (languageModelA == null){
                RealtimeMode.TYPE_TRANS_TWO
            }else{
                RealtimeMode.TYPE_TRANS_ONE
            }
        }else{
            RealtimeMode.TYPE_TRANSCRIPT
        },
        createTime = System.currentTimeMillis(),
        taskId = id,
        audioUrl = recordedFilePath.value,
        originalCode = if (isTranslationEnabled.value == true && languageModelA == null){
            realtimeRecord?.originalCode
        }else{
            null
        },
        translationCode = if (isTranslationEnabled.value == true) {
            // The chosen target code wins, and the history record's code is used only when no
            // target language is set.
            languageModelA?.code ?: realtimeRecord?.translationCode
        }else{
            null
        },
        diarization = 1,
        status = 0,
        duration = (durationMs?.toLong()?:0L)
    )
    withContext(Dispatchers.IO) {
        copyAudio(realtime)
    }
    translationRepository?.dismiss()
    RealtimeActivity.isFirstResume = true
    ToastUtil.show("转写任务创建完成")
    uiEvents.value = UiEvent.Dismissed
}
