/*
 * Holds the summary panel's state for a transcript detail screen: it mirrors the summary in
 * detailViewModel.summaryState into content and generateState, and turns each generation result
 * into one of three one-shot events. Screens read the read-only flows, while same-package
 * extension functions such as startGenerate and executeStreamError write the mutable fields
 * directly.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlelio.translate.network.ai.model.TranslateModeBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.SummaryApi

class SummaryViewModel(
        val detailViewModel: TranscriptDetailViewModel,
        val summaryApi: SummaryApi = NoOpSummaryApi
) : ViewModel() {

    enum class GenerateState {
        NONE, CREATING, CREATED
    }

    data class ConfirmGenerateEvent(
            val usedPoints: Int,
            val request: TranslateModeBean,
            val content: String
    )

    /**
     * A summary that appears moves this to CREATED, and executeStreamError resets it to NONE.
     */
    val generateState = MutableStateFlow(GenerateState.NONE)
    val generateStateFlow = generateState.asStateFlow()
    val content = MutableStateFlow("")
    val contentFlow = content.asStateFlow()

    val errorMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorMessages = errorMessage.asSharedFlow()
    val points = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val pointsFlow = points.asSharedFlow()
    val confirmEvent = MutableSharedFlow<ConfirmGenerateEvent>(extraBufferCapacity = 1)
    val confirmFlow = confirmEvent.asSharedFlow()

    init {
        /**
         * Reads the current value synchronously so a stored summary shows at once; a null or empty
         * summary leaves the state at NONE.
         */
        detailViewModel.summaryState.value?.summary?.let {
            if (it.isNotEmpty()) {
                content.value = it
                generateState.value = GenerateState.CREATED
            }
        }

        viewModelScope.launch {
            detailViewModel.summaryState.collect { result ->
                val summary = result?.summary
                // While the state is CREATING, incoming summaries are ignored so they do not
                // overwrite content that is still being generated.
                if (!summary.isNullOrEmpty() && generateState.value != GenerateState.CREATING) {
                    content.value = summary
                    generateState.value = GenerateState.CREATED
                }
            }
        }
    }

    internal fun onGenerateResult(bean: TranslateModeBean, content: String) {
        // Each result fires exactly one event: points on success, a confirmation carrying the bean
        // and content when needPay is 1, otherwise error_reason or the default text.
        if (bean.isSuccess()) {
            points.tryEmit(bean.usedPoints)
        } else if (bean.needPay == 1) {
            confirmEvent.tryEmit(ConfirmGenerateEvent(bean.usedPoints, bean, content))
        } else {
            errorMessage.tryEmit(bean.error_reason ?: "生成失败，请稍后重试")
        }
    }

    override fun onCleared() {
        summaryApi.destroy()
    }
}
