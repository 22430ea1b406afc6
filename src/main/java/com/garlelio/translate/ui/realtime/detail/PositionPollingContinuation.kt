/*
 * Every 60 ms while the scope's job runs, copies the player position into playbackPosition and
 * updates the highlight, skipping idle states and times when player.s() is false.
 */
package com.garlelio.translate.ui.realtime.detail

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

private suspend fun TranscriptDetailViewModel.pollPlaybackPosition(scope: CoroutineScope) {
    // A scope without a Job yields null, which also keeps looping.
    while (scope.coroutineContext[Job]?.isActive != false) {
        if (player.playbackState != Player.STATE_IDLE && player.isPlaying) {
            val pos = player.currentPosition.toDouble()
            _playbackPosition.value = pos
            updateHighlight(pos)
        }
        delay(60)
    }
}
