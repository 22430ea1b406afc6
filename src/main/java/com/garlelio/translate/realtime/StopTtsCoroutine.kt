/*
 * Stops TTS: under the controller mutex it empties the queue and cache and cancels pending
 * requests, then resets the cancelled flag and halts audio.
 */
package com.garlelio.translate.realtime

import kotlinx.coroutines.sync.withLock

internal class StopTtsCoroutine(private val controller: TtsPlayerController) {

    suspend fun stop() {
        controller.mutex.withLock {
            controller.queue.clear()
            controller.responseCache.clear()

            controller.deferredRequests.values.forEach { it.cancel() }
            controller.deferredRequests.clear()
        }

        controller.cancelled = false
        controller.audioPlayer.stop()

    }
}
