/*
 * Sets loadingMoreState to true, runs one loadPage call, then sets it back to false.
 */
package com.garlelio.translate.ui.realtime.home

class LoadNextPageTask(
    private val viewModel: HistoryViewModel
) {
    suspend fun run() {
        viewModel.loadingMoreState.setValue(true)
        viewModel.loadRecords()
        viewModel.loadingMoreState.setValue(false)
    }
}
