/*
 * Requests the real-time ASR websocket configuration and returns it after the login check.
 */
package com.garlelio.translate.realtime

import com.garlelio.translate.data.beans.RealtimeConfigBean
import unnamed.ApiClient
import unnamed.RealtimeRepository as StubTranscriptionApi

internal suspend fun StubTranscriptionApi.fetchWsConfig(
    params: Map<String, String>,
): RealtimeConfigBean {
    val config: RealtimeConfigBean = ApiClient.apiService.startRealASR2(
        params
    )
    checkLoginExpired(config.error_code)
    // A response with needPay equal to 1 is returned even when unsuccessful, leaving that case to
    // the caller.
    if (!config.isSuccess && config.needPay != 1) throw Exception(config.error_reason ?: "获取配置失败")
    return config
}
