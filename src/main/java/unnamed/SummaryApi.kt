/*
 * What the summary screen needs from a summary service: start a summary of tokenNum characters
 * (the server answers with the minutes it costs or asks for payment), hand a confirmed request
 * on to produce the text through the listener, and release what it holds.
 */
package unnamed

import com.garlelio.translate.network.ai.model.TranslateModeBean

interface SummaryApi {
    suspend fun startSummary(tokenNum: Int): TranslateModeBean

    fun onSummaryComplete(bean: TranslateModeBean, listener: SummaryListener)

    fun destroy()
}
