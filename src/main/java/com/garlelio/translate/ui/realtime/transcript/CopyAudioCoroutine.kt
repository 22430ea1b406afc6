/*
 * Copies the recorded audio into the app cache under a millisecond-timestamp name that keeps the
 * original suffix, then inserts the record into the database. The return value is the DAO insert
 * result.
 */
package com.garlelio.translate.ui.realtime.transcript

import com.garlelio.translate.database.entity.DBRealtime
import java.io.File
import unnamed.AppCacheDir
import unnamed.AudioTranslateViewModel as AudioTranscriptViewModel
import unnamed.DataManager
import com.blankj.utilcode.util.FileUtils
import unnamed.FileUtil

internal suspend fun AudioTranscriptViewModel.copyAudio(realtime: DBRealtime) : Long {
    var file : String? = null
    val oldFile = recordedFilePath.value ?: ""
    try {
        val audioFile = File(oldFile)
        if (audioFile.exists()) {
            val name = audioFile.name
            val suffix = FileUtil.getSuffix(name)
            val currentTime = System.currentTimeMillis()
            val newFile: File = if (suffix.isNotEmpty()) {
                // 使用当前时间戳作为文件名前缀
                val fileName = currentTime.toString()
                File(AppCacheDir.getDir(), "$fileName.$suffix")
            } else {
                // 处理无后缀的情况
                File(AppCacheDir.getDir(),currentTime.toString())
            }
            if (FileUtils.copy(audioFile, newFile)) {
                file = newFile.absolutePath
            }
        }
    } catch (e: Exception) {
        // 复制失败时不记录音频路径
    }
    // This overwrites the audioUrl set by saveData. It stays null when the path is empty, the file
    // is missing or the copy fails or throws, so the row is still inserted without audio.
    realtime.audioUrl = file
    return DataManager.instance.database.realtimeDao().insert(realtime)
}
