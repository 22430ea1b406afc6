/*
 * Ends a transcription session by reporting usage statistics to the server and then refreshing the
 * user session data. Failures in the report are logged and swallowed. The outer finally always
 * runs clearState, so every statistic must be read before it.
 */
package com.garlelio.translate.realtime

import com.blankj.utilcode.util.LogUtils
import unnamed.UserSession

internal suspend fun AudioTranscriptionController.endWebSocket(seconds: Int, reason: String?, id: String?) {
    try {
        try {
            // Sorts languages by descending count, and the stable sort keeps ties in their map
            // order. For example, {en=5, zh=3, ja=1} gives en as primary and zh as secondary.
            val sortedLanguages = languageCounts.entries.sortedWith(compareByDescending { it.value })
            // Whole wall-clock seconds since timerStartMillis are added to accumulatedSeconds. A
            // start 2500 ms ago adds 2, and an unset timer or a negative difference adds 0.
            val timerWallSeconds = if (timerStartMillis > 0) {
                val elapsedWallMs = System.currentTimeMillis() - timerStartMillis
                if (elapsedWallMs > 0) (elapsedWallMs / 1000).toInt() else 0
            } else {
                0
            }
            val params = linkedMapOf(
                "seconds" to seconds.toString(),
                "tts_seconds" to (accumulatedSeconds + timerWallSeconds).toString(),
                "reason" to (reason ?: ""),
                "id" to (id ?: ""),
                "language_count" to languageCounts.size.toString(),
                "total_token" to retryCount.toString(),
                "begin_text" to textBuffer.toString().let {
                    // Caps begin_text at its first 200 characters.
                    if (it.length > 200) it.take(200) else it
                },
            )
            if (sortedLanguages.isNotEmpty()) {
                params["primary_lan"] = sortedLanguages[0].key
                params["primary_lan_count"] = sortedLanguages[0].value.toString()
            }
            if (sortedLanguages.size > 1) {
                params["secondary_lan"] = sortedLanguages[1].key
                params["secondary_lan_count"] = sortedLanguages[1].value.toString()
            }
            api.fetchTextTrans(params)
            UserSession.getInstance().refreshData()
        } catch (e: Exception) {
            LogUtils.e("AudioTranscriptionMgr", "endAsrSession failed", e)
        }
    } finally {
        clearState()
    }
}
