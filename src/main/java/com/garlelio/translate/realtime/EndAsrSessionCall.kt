/*
 * Ends a real-time ASR session through the form endpoint, turning a nonzero error code into an
 * exception.
 */
package com.garlelio.translate.realtime

import unnamed.ApiClient
import unnamed.DataResult
import unnamed.RealtimeRepository as StubTranscriptionApi

internal suspend fun StubTranscriptionApi.endAsrSession(
    params: Map<String, String>,
): DataResult {
    val endResult: DataResult = ApiClient.apiService.stopRealASR(
        params
    )
    // Runs before the error check, so it sees every error code.
    checkLoginExpired(endResult.error_code)
    if (endResult.error_code != 0) throw Exception(endResult.error_reason ?: "处理结束失败")
    return endResult
}
