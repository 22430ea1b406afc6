/*
 * Each call launches playFromMs in the view model's scope, so invoke returns before the seek has
 * finished.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.viewModelScope
import unnamed.TranscriptListFragment
import kotlinx.coroutines.launch

private class SeekToFunction(private val fragment: TranscriptListFragment) :
    (Long) -> Unit {

    override fun invoke(p1: Long) {
        val viewModel = fragment.detailViewModel
        viewModel.viewModelScope.launch {
            viewModel.playFromMs(p1)
        }
    }

}
