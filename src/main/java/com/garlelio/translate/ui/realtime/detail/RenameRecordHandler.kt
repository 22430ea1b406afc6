/*
 * Serves as the rename dialog's callback: it launches UpdateRecordNameContinuation with the
 * entered name in the detail view model's scope, which survives activity recreation.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.viewModelScope
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import kotlinx.coroutines.launch

/**
 * 重命名记录处理器
 */
class RenameRecordHandler(
    private val activity: TranscriptDetailActivity
) : (String) -> Unit {
    override fun invoke(name: String) {
        val detailViewModel = activity.detailViewModel
        detailViewModel.viewModelScope.launch { detailViewModel.updateRecordName(name) }
    }
}
