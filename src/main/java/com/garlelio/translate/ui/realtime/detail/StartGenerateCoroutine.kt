/*
 * Requests a summary sized by the content's character count and passes the result to
 * onGenerateResult; a thrown exception becomes an error message instead.
 */
package com.garlelio.translate.ui.realtime.detail

/**
 * 启动生成协程
 * 调用 SummaryApi.startSummary() 并处理结果
 */
internal suspend fun SummaryViewModel.startGenerate(content: String) {
    try {
        val result = summaryApi.startSummary(content.length)
        onGenerateResult(result, content)
    } catch (e: Exception) {
        errorMessage.tryEmit(
            e.message ?: "生成失败，请稍后重试"
        )
    }
}
