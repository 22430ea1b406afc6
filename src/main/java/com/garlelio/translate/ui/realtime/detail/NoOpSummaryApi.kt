/*
 * Implements SummaryApi by sending the token count as a string map to the summary endpoint and
 * returning the response bean. It throws when the response reports failure. On completion it only
 * asks the listener for a summary, and destroy does nothing.
 */
package com.garlelio.translate.ui.realtime.detail

import com.garlelio.translate.network.ai.model.TranslateModeBean
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.NetworkClient
import unnamed.SummaryApi
import unnamed.SummaryListener

object NoOpSummaryApi : SummaryApi {
    override suspend fun startSummary(tokenNum: Int): TranslateModeBean = withContext(
        AppDispatchers.scope) {
        val result = NetworkClient.apiService.startSummary(
            mapOf( "token_num" to tokenNum.toString() )
        )
        if (!result.isSuccess)
            // Uses the server's error_reason, or a fixed message when that is null.
            throw Exception(result.error_reason ?: "生成失败，请稍后重试")

        result
    }

    override fun onSummaryComplete(bean: TranslateModeBean, listener: SummaryListener) {
        // The bean argument is not used.
        listener.requestSummary()
    }

    override fun destroy() {
    }
}
