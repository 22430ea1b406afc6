/*
 * Models one speech-recognition token read from a Soniox JSON object, or a text-only marker, so a
 * single queue can carry both. fromSonioxJson sets each field to null when its key is absent,
 * which keeps "missing" apart from an empty or zero value. toMap writes only text and the
 * timestamps, the same fields the Gson annotations allow to be serialized. key and the is* checks
 * are worked out from the current field values on every read.
 */
package com.garlelio.translate.data.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * A single Soniox token, or a synthesized queue marker created by [marker].
 *
 * For markers, all fields except [text] keep their defaults.
 */
data class AsrToken(
    @Expose var text: String? = null,
    @SerializedName("start_ms") @Expose var startMs: Long? = null,
    @SerializedName("end_ms") @Expose var endMs: Long? = null,
    // Deserialize-only: the server decides whether a token is final.
    @SerializedName("is_final") @Expose(serialize = false, deserialize = true) var isFinal: Boolean? = false,
    @Expose(serialize = false, deserialize = true) val speaker: String? = null,
    @Expose(serialize = false, deserialize = true) val language: String? = null,
    @SerializedName("translation_status") @Expose(serialize = false, deserialize = true) val translationStatus: String? = null,
    @SerializedName("source_language") @Expose(serialize = false, deserialize = true) val sourceLanguage: String? = null,
) {
    /**
     * Example: startMs=100, endMs=350, text "hi" gives "100_350_hi". Null fields print as "null",
     * so two markers with the same text share a key, such as "null_null_<clear>".
     */
    val key: String get() = "${startMs}_${endMs}_${text}"

    fun isClear(): Boolean = text == "<clear>"
    fun isEnd(): Boolean = text == "<end>"
    /**
     * True only when translation_status is exactly "translation". Null or any other status gives
     * false.
     */
    fun isTranslation(): Boolean = translationStatus == "translation"

    // Timestamps are only included when present.
    fun toMap(): Map<String, Any?> = buildMap {
        put("text", text)
        startMs?.let { put("start_ms", it) }
        endMs?.let { put("end_ms", it) }
    }

    companion object {
        /**
         * Parse a single Soniox token object. Falls back to [isFinal] when the server omits
         * is_final. Fields missing from the JSON stay null.
         */
        fun fromSonioxJson(json: JSONObject, isFinal: Boolean = false): AsrToken {
            // optString and optLong return a default for a missing key, so has() is checked
            // separately. For example, an absent "start_ms" gives null rather than 0.
            val text = json.optString("text").let { if (json.has("text")) it else null }
            val startMs = json.optLong("start_ms").let { if (json.has("start_ms")) it else null }
            val endMs = json.optLong("end_ms").let { if (json.has("end_ms")) it else null }
            // An is_final value in the JSON wins over the argument, which applies only when the
            // key is absent.
            val finalFlag = json.optBoolean("is_final", isFinal)
            val speaker = json.optString("speaker").let { if (json.has("speaker")) it else null }
            val language = json.optString("language").let { if (json.has("language")) it else null }
            val translationStatus = json.optString("translation_status")
                .let { if (json.has("translation_status")) it else null }
            val sourceLanguage = json.optString("source_language")
                .let { if (json.has("source_language")) it else null }
            return AsrToken(
                text = text,
                startMs = startMs,
                endMs = endMs,
                isFinal = finalFlag,
                speaker = speaker,
                language = language,
                translationStatus = translationStatus,
                sourceLanguage = sourceLanguage,
            )
        }

        /** Synthesized queue marker (e.g. <clear>/<end>): only text is set. */
        fun marker(text: String): AsrToken = AsrToken(text = text)
    }
}
