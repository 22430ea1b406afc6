/*
 * Starts a TTS fetch for one text and language ahead of playback, unless the controller already
 * holds a cached response or an in-flight request for the key.
 */
package com.garlelio.translate.realtime

import kotlinx.coroutines.sync.withLock

internal class PreloadTtsCoroutine(
    private val controller: TtsPlayerController,
    private val text: String,
    private val lan: String,
    private val key: String
) {

    suspend fun preload() {
        val shouldSkip = controller.mutex.withLock {
            controller.responseCache.containsKey(key) || controller.deferredRequests.containsKey(key)
        }
        if (!shouldSkip) {
            controller.getTtsData(text, lan)
        }
    }
}
