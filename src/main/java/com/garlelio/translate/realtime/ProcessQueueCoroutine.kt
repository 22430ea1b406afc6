/*
 * Thin wrapper that hands queue processing straight to the controller's processQueue.
 */
package com.garlelio.translate.realtime

internal class ProcessQueueCoroutine(private val controller: TtsPlayerController) {
    suspend fun processQueue() {
        controller.drainQueue()
    }
}
