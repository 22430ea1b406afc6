/*
 * Reports real-time ASR seconds for a session and request, throwing when the server returns a
 * nonzero error code.
 */
package com.garlelio.translate.realtime

import com.garlelio.translate.data.beans.AsrBjReport2ResultBean
import unnamed.ApiClient
import unnamed.RealtimeRepository as StubTranscriptionApi

internal suspend fun StubTranscriptionApi.reportAsrProgress(
    asrId: String,
    requestId: String,
    ttsSeconds: Int,
): AsrBjReport2ResultBean {
    val result: AsrBjReport2ResultBean = ApiClient.apiService.reportRealAsr(
        asrId,
        requestId,
        ttsSeconds
    )
    checkLoginExpired(result.error_code)
    // A null error_reason falls back to a fixed message, so the exception always has text.
    if (result.error_code != 0) throw Exception(result.error_reason ?: "处理时间失败")
    return result
}
