/*
 * Adds a speech task to the shared queue, starts prefetching its audio in the background, then
 * drains the queue.
 */
package com.garlelio.translate.realtime

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.TtsTask

internal suspend fun TtsPlayerController.enqueue(
    text: String,
    lan: String,
    key: String,
) {
    mutex.withLock {
        // Tasks are deduplicated by key under the mutex; a duplicate still triggers prefetch and
        // draining.
        if (queue.none { it.key == key }) {
            queue.add(TtsTask(text, lan, key))
        }
    }
    val cacheKey = buildKey(text, lan)
    scope.launch {
        PreloadTtsCoroutine(this@enqueue, text, lan, cacheKey).preload()
    }

    drainQueue()
}
