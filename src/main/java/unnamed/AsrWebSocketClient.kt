/*
 * A streaming speech-recognition client on top of RealtimeSocketClient that exchanges JSON
 * messages made of a header and a payload. It builds a StartTranscription message for the base
 * class, routes incoming messages by header name, and turns word arrays into AsrToken lists
 * delivered through onResult. SentenceEnd payloads pile up in pendingSentences. On a
 * SentenceBegin, if the oldest pending sentence's time exceeds the new one's by at least 2000, or
 * three are pending, the client emits clear and end markers plus stashed words and empties the
 * list. stop sends StopTranscription and calls the base stop 200 ms later.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.AsrToken

import java.security.SecureRandom

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AsrWebSocketClient(
    reqWSUrl: String,
    apiKey: String,
    onConnected: (() -> Unit)? = null,
    onError: Function1<String, Unit>? = null,
    onClosed: Function1<String, Unit>? = null,
    onResult: ((List<AsrToken>, Boolean) -> Unit)? = null
) :RealtimeSocketClient(reqWSUrl, onConnected, onError, onClosed, onResult){

    /**
     * Builds 16 lowercase hex characters from 8 random bytes, each padded to two digits, so byte
     * 10 becomes "0a".
     */
    private fun generateId(): String {
        val rng = SecureRandom()
        return (1..8).map { rng.nextInt(256).toString(16).padStart(2, '0') }.joinToString("")
    }

    init {
        // The generated id is not used afterwards
        generateId()
    }

    /**
     * SentenceEnd payloads in arrival order; only the first one's time and stash_result are read,
     * and only onSentenceBegin clears the list.
     */
    private val pendingSentences = ArrayList<JSONObject>()


    override fun extraHeaders(): Map<String, String>? {
        return null
    }

    /**
     * The payload declares the audio format as pcm and sets nothing else.
     */
    @Throws(JSONException::class)
    override fun buildStartMessage(): String {
        // StartTranscription
        val root = JSONObject()
        val header = JSONObject()
        header.put("name", "StartTranscription")
        header.put("namespace", "SpeechTranscriber")
        root.put("header", header)

        val payload = JSONObject()
        payload.put("format", "pcm")
        root.put("payload", payload)

        return root.toString().also { LogUtils.d(tag, "Sending StartTranscription") }
    }

    /**
     * Each call sends another StopTranscription and schedules another super.stop() on the main
     * looper, so repeated TranscriptionCompleted or Close messages repeat both.
     */
    override fun stop() {
        // StopTranscription
        val root = JSONObject()
        val header = JSONObject()
        header.put("name", "StopTranscription")
        header.put("namespace", "SpeechTranscriber")
        root.put("header", header)
        root.put("payload", JSONObject())

        sendText(root.toString())

        Handler(Looper.getMainLooper()).postDelayed({
            super.stop()
        }, 200)
    }

    override fun onTextMessage(text: String) {
        val tag = this.tag
        // Messages without a header object are ignored, and any parse or handler exception is
        // logged and swallowed, so one bad message does not stop the processing of later ones.
        try {
            val root = JSONObject(text)
            val header = root.optJSONObject("header") ?: return
            val name = header.optString("name")
            // Handle different message types
            when (name) {
                "SentenceBegin" -> {
                    val payload = root.optJSONObject("payload")
                    onSentenceBegin(payload)
                }
                "SentenceEnd" -> {
                    onSentenceEnd(root.optJSONObject("payload"))
                }
                "TranscriptionResultChanged" -> {
                    // Interim results: only non-empty word lists are forwarded, with the flag
                    // false.
                    val payload = root.optJSONObject("payload") ?: return
                    val words = parseWords(payload.optJSONArray("words"),false)
                    if (words.isNotEmpty()) onResult?.invoke(words, false)
                }
                "TranscriptionCompleted" -> {
                    stop()
                }
                "Close" -> {
                    stop()
                }
                "ping" -> {
                }
                else -> {
                    LogUtils.d(tag, "Unknown message: $text")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "JSON parse failed", e)
        }
    }

    /**
     * Example: with the oldest pending time 5000 and a new time 2500, 5000 - 2500 = 2500 >= 2000,
     * so the list is flushed; with three pending it is flushed whatever the times. The flushed
     * list always starts with the <clear> and <end> markers, followed by the oldest sentence's
     * stash words.
     */
    fun onSentenceBegin(payload: JSONObject?) {
        if (payload == null) return
        val time = payload.optLong("time", 0)

        if (pendingSentences.isNotEmpty()) {
            val first = pendingSentences.first()
            val firstTime = first.optLong("time", 0)
            if (firstTime - time >= 2000 || pendingSentences.size >= 3) {
                // Discard all pending
                val words = mutableListOf<AsrToken>()
                words.add(AsrToken.marker("<clear>"))
                words.add(AsrToken.marker("<end>"))

                val s2Stash = first.optJSONObject("stash_result")
                words += parseWords(s2Stash?.optJSONArray("words"),false)

                pendingSentences.clear()

                if (words.isNotEmpty()) onResult?.invoke(words, false)
            }
        }
    }

    /**
     * Keeps the payload for a later flush, then forwards its words marked isFinal true, followed
     * by its stash_result words marked false.
     */
    fun onSentenceEnd(payload: JSONObject?) {
        if (payload == null) return
        pendingSentences.add(payload)

        val words = mutableListOf<AsrToken>()
        words += parseWords(payload.optJSONArray("words"),true)

        val s1Stash = payload.optJSONObject("stash_result")
        words += parseWords(s1Stash?.optJSONArray("words"), false)

        if (words.isNotEmpty()) onResult?.invoke(words, false)
    }

    private fun finishSuper() = super.stop()

    companion object {
        /** RealtimeSocketClient's own stop, run late by ActionRunnable 1. */
        @JvmStatic
        fun finishSuper(client: AsrWebSocketClient) = client.finishSuper()

        @JvmStatic
        fun parseWords(array: JSONArray?,isFinal:Boolean): List<AsrToken> {
            if (array == null) return emptyList()
            val list = ArrayList<AsrToken>()
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                if (obj.has("text")) {
                    list.add(AsrToken(
                        text = obj.optString("text") + obj.optString("punc", ""),
                        startMs = if (obj.has("startTime")) obj.optLong("startTime") else null,
                        endMs = if (obj.has("endTime")) obj.optLong("endTime") else null,
                        isFinal = isFinal,
                        speaker = obj.optString("speakerId", null)
                    ))
                }
            }
            return list
        }
    }
}
