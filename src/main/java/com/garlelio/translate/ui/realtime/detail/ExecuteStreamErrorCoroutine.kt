/*
 * Clears the summary back to an empty NONE state, then suspends until the error message is
 * emitted.
 */
package com.garlelio.translate.ui.realtime.detail

/**
 * 流式错误处理协程
 * 重置状态并发射错误消息
 */
internal suspend fun SummaryViewModel.executeStreamError(message: String) {
    generateState.value = SummaryViewModel.GenerateState.NONE
    content.value = ""
    errorMessage.emit(message)
}
