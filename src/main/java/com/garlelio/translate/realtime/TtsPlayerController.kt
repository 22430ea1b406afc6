/*
 * Turns queued texts into speech: drainQueue pops items one at a time under the mutex, fetches
 * audio through getTtsData and writes it to the player. getTtsData returns a cached response or
 * awaits a running request for the same text and language before starting a new fetch on the IO
 * dispatcher. The mutex guards the queue, the in-flight map and the cache.
 */
package com.garlelio.translate.realtime

import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.TtsResp
import com.garlelio.translate.utils.ToolUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedList
import unnamed.AudioPlayer
import unnamed.TtsTask as TtsQueueItem

class TtsPlayerController(private val transcriptionController: AudioTranscriptionController) {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope's other coroutines.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Pending texts to speak, consumed in order by drainQueue.
    internal val queue = LinkedList<TtsQueueItem>()
    internal val mutex = Mutex()
    /**
     * Set while a drain loop runs, so a second call returns at once.
     */
    @Volatile private var busy = false
    @Volatile internal var cancelled = false
    @Volatile var audioEnabled = true
    /** Set by the service when a session with spoken translation starts. */
    @Volatile var enabled = false
    private val connectionListeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun addConnectionListener(listener: (Boolean) -> Unit) {
        connectionListeners.add(listener)
    }

    /** Tells the listeners whether the recognition socket is open. */
    fun notifyConnection(connected: Boolean) {
        connectionListeners.forEach { it(connected) }
    }

    internal val audioPlayer: AudioPlayer =
        AudioPlayer(MyApplication.getInstance())

    // In-flight requests and finished responses, both keyed by "text|lan".
    internal val deferredRequests = mutableMapOf<String, Deferred<TtsResp?>>()
    internal val responseCache = mutableMapOf<String, TtsResp>()

    internal fun buildKey(text: String, lan: String) = "$text|$lan"

    // Returns a cached response, joins a running request for the same key, or starts a new one.
    internal suspend fun getTtsData(text: String, lan: String): TtsResp? {
        val key = buildKey(text, lan)
        mutex.withLock { responseCache[key] }?.let { return it }
        mutex.withLock { deferredRequests[key] }?.let { return it.await() }

        // Exceptions become null, so a failed fetch looks like a missing response and nothing is
        // cached.
        val deferred = scope.async(Dispatchers.IO) {
            try {
                ToolUtils.getTtsStream(text, lan, 10, transcriptionController.sessionId, null)
            } catch (e: Exception) {
                null
            }
        }
        mutex.withLock { deferredRequests[key] = deferred }
        return try {
            deferred.await()?.also { resp ->
                mutex.withLock { responseCache[key] = resp }
            }
        } finally {
            // Runs whether await returns or throws, so the key never stays marked as in flight.
            mutex.withLock { deferredRequests.remove(key) }
        }
    }

    // Plays queued items one after another; only one drain runs at a time.
    internal suspend fun drainQueue() {
        if (busy) return
        busy = true
        try {
            while (true) {
                val item = mutex.withLock { queue.pollFirst() } ?: break
                // An item whose fetch returned null is dropped without playback.
                val resp = getTtsData(item.text, item.lan) ?: continue
                try {
                    val startPlay = System.currentTimeMillis()

                    // With audio off the response is still fetched and discarded, so the queue
                    // keeps draining.
                    if (audioEnabled) {
                        audioPlayer.write(resp.isPcm!!, resp.data!!)
                    }

                    // Fixed 200 ms pause between items.
                    delay(200)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // A failed playback only skips this item.
                } finally {
                    // Evicting after each item keeps the cache from growing with texts already
                    // played.
                    mutex.withLock {
                        responseCache.remove(item.key)
                        deferredRequests.remove(item.key)
                    }
                }
            }
        } finally {
            // Cleared in finally so a failed or cancelled drain does not block later drains.
            busy = false
        }
    }
}
