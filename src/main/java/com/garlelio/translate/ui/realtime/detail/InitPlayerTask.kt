/*
 * Loads the record's audio into the view model's ExoPlayer and starts the loop that drives
 * transcript highlighting. run sets the media item, prepares the player, applies the stored speed,
 * attaches a listener and flags the player ready. It then launches a viewModelScope coroutine
 * that, every 100 ms while playing, copies the position in milliseconds to the view model and
 * calls updateHighlight. The listener keeps isPlaying and duration current. Any setup exception
 * becomes a toast message instead of propagating.
 */
package com.garlelio.translate.ui.realtime.detail

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InitPlayerTask(
    private val path: String,
    private val vm: TranscriptDetailViewModel
) {
    suspend fun run() {
        try {
            // Any path starting with http is parsed as a URL; everything else is taken as a local
            // file.
            val uri: Uri = if (path.startsWith("http")) Uri.parse(path)
                else Uri.fromFile(File(path))
            var h = vm.player
            h.setMediaItem(MediaItem.Builder().setUri(uri).build())
            h = vm.player
            h.prepare()
            h = vm.player
            h.setPlaybackParameters(
                PlaybackParameters(vm._playbackSpeed.value, h.getPlaybackParameters().pitch)
            )
            vm.player.removeListener(PlayerEventListener(vm))
            vm.player.addListener(PlayerEventListener(vm))
            vm._playerReady.value = true
            // Cancelling the old job means repeated runs never leave two loops writing the
            // position.
            vm.playbackJob?.cancel()
            // Keeps the playback position and highlight in step with the player
            vm.playbackJob = vm.viewModelScope.launch {
                while (isActive) {
                    if (vm.player.isPlaying) {
                        val pos = vm.player.currentPosition.toDouble()
                        vm._playbackPosition.value = pos
                        vm.updateHighlight(pos)
                    }
                    delay(100L)
                }
            }
        } catch (e: Exception) {
            vm._toastEvents.emit("音频加载失败: ${e.message}")
        }
    }

    private data class PlayerEventListener(private val vm: TranscriptDetailViewModel) : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) {
                vm.player.pause()
                vm.seekTo(0.0)
            }
            if (state == Player.STATE_READY) {
                val dur = vm.player.duration
                // A non-positive duration keeps the value derived from the record.
                if (dur > 0) vm._duration.value = dur.toDouble()
            }
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            vm._isPlaying.value = playing
        }
    }
}
