/*
 * Serves as the speaker edit dialog's callback: it turns the edited map into JSON with Gson and
 * passes it to UpdateSpeakerContinuation in the detail view model's scope, so the update stops if
 * that view model is cleared.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import kotlinx.coroutines.launch

/**
 * 说话人映射保存处理器
 */
class SpeakerMapSaveHandler(
    private val activity: TranscriptDetailActivity
) : (Map<String, String>) -> Unit {
    override fun invoke(spkMap: Map<String, String>) {
        val summaryViewModel = activity.detailViewModel
        val json = GsonUtils.toJson(spkMap)
        summaryViewModel.viewModelScope.launch { summaryViewModel.updateSpeaker(json) }
    }
}
