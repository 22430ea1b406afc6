/*
 * Seeks to a millisecond position, calling play only when player.s() is false.
 */
package com.garlelio.translate.ui.realtime.detail

internal fun TranscriptDetailViewModel.playFromMs(startMs: Double) {
    seekTo(startMs)
    if (!player.isPlaying) {
        player.play()
    }
}
