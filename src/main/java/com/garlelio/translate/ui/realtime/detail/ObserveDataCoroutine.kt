/*
 * Keeps the transcript list in step with the detail view model while the fragment's view is at
 * least STARTED. The paragraph list and speaker names feed the adapter. For types 0 and 2, two
 * more collectors move the highlight by writing adapter.selectedPosition and highlightedIndex,
 * then repainting the old and new rows with the "payload_highlight" payload. Both highlight
 * collectors write the same adapter fields, so the last emission wins, and only the first one also
 * scrolls.
 */
package com.garlelio.translate.ui.realtime.detail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import unnamed.TextMode
import unnamed.TranscriptFragment
import kotlin.math.abs

/**
 * 观察ViewModel数据
 */
internal suspend fun TranscriptFragment.ObserveDataCoroutine() {
    // All children are cancelled when the view stops and relaunched when it starts again, so each
    // restart re-collects the current state.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { ListCollectorCoroutine() }
        launch { MapCollectorCoroutine() }
        // The highlight collectors run only for types 0 and 2, and each still rechecks the
        // selected tab per emission.
        if (type == 0 || type == 2) {
            launch { HighlightScrollCoroutine() }
            launch { HighlightIndexCoroutine() }
        }
    }
}

private suspend fun TranscriptFragment.ListCollectorCoroutine() {
    detailViewModel.paragraphsState.collect { data ->
        adapter.submitList(data)
        // Exactly one of the empty layout and the list is visible at a time.
        binding!!.emptyLayout.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        binding!!.recyclerView.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }
}

private suspend fun TranscriptFragment.MapCollectorCoroutine() {
    detailViewModel.speakerNamesState.collect {
        // A name change can touch any row, so every row is rebound.
        adapter.notifyDataSetChanged()
    }
}

private suspend fun TranscriptFragment.HighlightScrollCoroutine() {
    detailViewModel.scrollEventsFlow.collect { player ->
        val shouldApply = when (type) {
            0 -> detailViewModel.selectedTabState.value == TextMode.ORIGIN
            2 -> detailViewModel.selectedTabState.value == TextMode.COMPARE
            else -> false
        }
        // Emissions that arrive while another tab is selected are dropped, leaving the adapter's
        // highlight as it was.
        if (!shouldApply) return@collect

        val newPosition = player.paragraphIndex
        val previousPosition = adapter.selectedPosition
        adapter.selectedPosition = newPosition
        adapter.highlightedIndex = player.tokenIndex

        // The old row is repainted only when it differs from the new one, so its highlight is
        // cleared.
        if (previousPosition >= 0 && previousPosition != newPosition) {
            adapter.notifyItemChanged(previousPosition, "payload_highlight")
        }
        if (newPosition >= 0) {
            adapter.notifyItemChanged(newPosition, "payload_highlight")
            if (!detailViewModel.autoScrollPaused) {
                val paragraphs = detailViewModel.paragraphsState.value
                // Guards against a paragraph index outside the currently submitted list.
                if (newPosition in paragraphs.indices) {
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    val inView = newPosition in firstVisible..lastVisible
                    // Off-screen rows are first jumped to, placed a third of the list height from
                    // the top.
                    if (!inView) {
                        val offset = binding!!.recyclerView.height / 3
                        layoutManager.scrollToPositionWithOffset(newPosition, offset)
                    }
                    val view = layoutManager.findViewByPosition(newPosition)
                    if (view != null) {
                        val paragraph = paragraphs[newPosition]
                        val tokens = paragraph.tokens ?: emptyList()
                        // Playback progress within the paragraph, from the token start times
                        val fraction = if (tokens.isEmpty() || player.tokenIndex < 0) {
                            0f
                        } else {
                            val first = tokens.first()
                            val last = tokens.last()
                            val start = first.startMs ?: 0L
                            // A missing end time falls back to the last token's start, then to 1.
                            val end = last.endMs ?: last.startMs ?: 1L
                            val total = (end - start).toDouble()
                            if (total <= 0.0) 0f else {
                                val tokenStart = tokens[player.tokenIndex].startMs ?: 0L
                                // Example: tokens span 1000 to 5000 ms and the current token
                                // starts at 2000 ms, so the ratio is 1000 / 4000 = 0.25.
                                val ratio = ((tokenStart - start) / total).toFloat()
                                ratio.coerceIn(0f, 1f)
                            }
                        }
                        val totalHeight = view.height.coerceAtLeast(1)
                        // For type 2, only the upper half of the row's height is used to place the
                        // progress point.
                        val segment = if (type == 0) 1 else 2
                        // Example: top 600, height 400, fraction 0.25, list height 1000, type 0
                        // gives 600 + 100 - 500 = 200 px.
                        val target = (view.top + (totalHeight / segment) * fraction - binding!!.recyclerView.height * 0.5f).toInt()
                        // Offsets of 8 px or less are skipped.
                        if (abs(target) > 8) {
                            binding!!.recyclerView.smoothScrollBy(0, target)
                        }
                    }
                }
            }
        }
    }
}

private suspend fun TranscriptFragment.HighlightIndexCoroutine() {
    detailViewModel.highlightParagraphState.collect { player ->
        val shouldApply = when (type) {
            0 -> detailViewModel.selectedTabState.value == TextMode.ORIGIN
            2 -> detailViewModel.selectedTabState.value == TextMode.COMPARE
            else -> false
        }
        if (!shouldApply) return@collect

        val newPosition = player
        // The token is read once from its current value and is not collected, so a token change
        // alone does not repaint here.
        val token = detailViewModel.highlightTokenState.value
        val previousPosition = adapter.selectedPosition
        adapter.selectedPosition = newPosition
        adapter.highlightedIndex = token

        if (previousPosition >= 0 && previousPosition != newPosition) {
            adapter.notifyItemChanged(previousPosition, "payload_highlight")
        }
        // This path repaints only and never scrolls.
        if (newPosition >= 0) {
            adapter.notifyItemChanged(newPosition, "payload_highlight")

        }
    }
}
