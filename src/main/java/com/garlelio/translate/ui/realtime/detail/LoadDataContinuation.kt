/*
 * Loads a transcript record into screen state: name and duration, a local JSON path (fetched from
 * dataServerUrl when status is 1 and dataUrl is empty), parsed paragraphs, speaker names and
 * summary. Missing data or any exception ends it with a toast.
 */
package com.garlelio.translate.ui.realtime.detail

import com.blankj.utilcode.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.garlelio.translate.ui.realtime.detail.util.TranscriptJsonParser

internal suspend fun TranscriptDetailViewModel.loadData() {
    try {

        var record = realtimeRecord.value
        recordName.value = record.name ?: ""
        // Short durations are floored, e.g. 0.4 becomes 1.0.
        _duration.value = if (record.duration < 1.0) 1.0 else record.duration.toDouble()
        var needSave = false

        if (record.dataUrl.isNullOrEmpty() && record.status == 1) {
            if (!record.dataServerUrl.isNullOrEmpty()) {
                // The timestamp gives each fetch a new file name under repository.key.
                val key = "${repository.key}/${System.currentTimeMillis()}.json"
                if (!repository.checkExists(record.dataServerUrl!!, key)) {
                    _toastEvents.emit("加载失败，请稍后重试")
                    return@loadData
                }
                // needSave means this copy holds a new dataUrl that must be persisted.
                record = record.copy(dataUrl = key)
                needSave = true
            }
        }

        val dataUrl = record.dataUrl
        if (dataUrl.isNullOrEmpty()) {
            _toastEvents.emit("转写数据不存在")
            return@loadData
        }
        val jsonFile = File(dataUrl)
        if (!jsonFile.exists()) {
            _toastEvents.emit("转写文件不存在")
            return@loadData
        }

        val paragraphList = withContext(Dispatchers.IO) {
            TranscriptJsonParser.parseParagraphs(jsonFile)
        }
        paragraphs.value = paragraphList

        parseSpeakerNames(record.otherJson)
        loadSummary(record.summaryUrl)
        // Cleared here before saving; the finally block also clears it after any early return or exception.
        isLoading.value = false

        if (needSave) {
            // Preview text comes from the paragraphs set above, so it must follow parsing.
            record.originalText = buildPreviewText()
            realtimeRecord.value = record
            repository.saveRealtime(record)
        }
    } catch (e: Exception) {
        LogUtils.d("load error", e)
        _toastEvents.emit (e.message ?: "加载失败")
    } finally {
        isLoading.value = false
    }
}
