/*
 * Each call launches playFromMs in the view model's scope, so invoke returns before the seek has
 * finished.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.lifecycle.viewModelScope
import unnamed.TranscriptFragment
import kotlinx.coroutines.launch

class SeekToFunction(private val fragment: TranscriptFragment) :
    (Long) -> Unit {

    override fun invoke(p1: Long) {
        val viewModel = fragment.detailViewModel
        viewModel.viewModelScope.launch {
            viewModel.playFromMs(p1.toDouble())
        }
    }

}
