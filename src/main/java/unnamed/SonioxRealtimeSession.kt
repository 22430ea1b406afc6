/*
 * Runs a realtime speech-recognition session over the base WebSocket class. The opening message
 * describes the audio format, language hints, context text and an optional one-way or two-way
 * translation setup. Incoming JSON frames are turned into AsrToken lists for onTokens, and error
 * frames go to onError. A "finished" flag from the server, or an explicit call to stop, sends an
 * empty text frame and then closes the session after a short delay on the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.AsrToken
import com.garlelio.translate.database.entity.RealtimeMode
import org.json.JSONArray
import org.json.JSONObject

class SonioxRealtimeSession(
    url: String,
    private val apiKey: String,
    private val model: String,
    private val startConfig: RealtimeStartConfig,
    onStart: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null,
    onEnd: ((String) -> Unit)? = null,
    onTokens: ((List<AsrToken>, Boolean) -> Unit)? = null
) : RealtimeSocketClient(url, onStart, onError, onEnd, onTokens) {
    /**
     * Fixes the audio format at 16 kHz mono 16-bit little-endian PCM, so the audio sent must
     * match. In transcript mode the config has no translation block.
     */
    override fun buildStartMessage(): String {
        val config = JSONObject()
        config.put("model", model)
        config.put("audio_format", "pcm_s16le")
        config.put("sample_rate", 16000)
        config.put("num_channels", 1)
        config.put("enable_language_identification", true)
        config.put("enable_speaker_diarization", startConfig.enableSpeakerDiarization)
        config.put("enable_endpoint_detection", true)
        config.put("language_hints_strict", startConfig.languageHintsStrict)
        config.put("language_hints", JSONArray(startConfig.languageHints))
        config.put("context", JSONObject().apply {
            put("general", JSONArray())
            put("text", startConfig.contextText)
            put("terms", JSONArray())
        })
        if (startConfig.mode == RealtimeMode.TYPE_TRANS_ONE) {
            config.put("translation", JSONObject().apply {
                put("type", "one_way")
                put("target_language", startConfig.targetLanguage)
            })
        } else if (startConfig.mode == RealtimeMode.TYPE_TRANS_TWO) {
            config.put("translation", JSONObject().apply {
                put("type", "two_way")
                put("language_a", startConfig.sourceLanguage)
                put("language_b", startConfig.targetLanguage)
            })
        } else {
            RealtimeMode.TYPE_TRANSCRIPT
        }
        return config.toString()
    }

    /**
     * Authenticates the socket with the API key as a bearer token.
     */
    override fun extraHeaders(): Map<String, String>? {
        return mapOf("Authorization" to "Bearer $apiKey")
    }

    override fun onTextMessage(text: String) {
        val root = JSONObject(text)
        // A frame that carries error_code is passed only to onError, and any tokens in it are
        // ignored.
        if (root.has("error_code")) {
            onError?.invoke(root.optString("error_message"))
            return
        }
        val tokenObjects: JSONArray = root.optJSONArray("tokens") ?: JSONArray()
        val tokens = ArrayList<AsrToken>()
        for (i in 0 until tokenObjects.length()) {
            val tokenObject: JSONObject? = tokenObjects.optJSONObject(i)
            // Entries that are not objects or have no "text" field are skipped. Tokens are
            // delivered only when at least one remains, always with the flag false.
            if (tokenObject != null && tokenObject.has("text")) {
                tokens.add(AsrToken.fromSonioxJson(tokenObject, false))
            }
        }
        if (!tokens.isEmpty()) {
            onResult?.invoke(tokens, false)
        }
        if (root.optBoolean("finished", false)) {
            stop()
        }
    }

    override fun stop() {
        LogUtils.d("stop=========")
        sendText("")
        // Give the server a moment to flush the last results before closing
        Handler(Looper.getMainLooper()).postDelayed({
            super.stop()
        }, 200)
    }

    private fun finishSuper() = super.stop()

    companion object {
        /** RealtimeSocketClient's own stop, run late by ActionRunnable 0. */
        @JvmStatic
        fun finishSuper(session: SonioxRealtimeSession) = session.finishSuper()
    }
}
