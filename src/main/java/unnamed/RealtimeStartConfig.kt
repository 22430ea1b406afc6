/*
 * Settings of one live session as the home screen picks them: mode, languages, capture source
 * (1 inner recording, 2 microphone), language hints, speaker diarization, strict hints, context
 * text, automatic speech and voice type. The other names are the ones the session code reads.
 */
package unnamed

data class RealtimeStartConfig(
    val translateType: Int,
    val fromLang: String,
    val toLang: String,
    val recordMode: Int,
    val languageHints: List<String>,
    val enableSpeakerDiarization: Boolean,
    val languageHintsStrict: Boolean,
    val contextText: String,
    val autoTts: Boolean,
    val voiceType: Int,
) {
    val mode get() = translateType
    val type get() = translateType
    val translationType get() = translateType
    val from get() = fromLang
    val sourceLanguage get() = fromLang
    val fromCode get() = fromLang
    val originalCode get() = fromLang
    val to get() = toLang
    val toCode get() = toLang
    val translationCode get() = toLang
    val targetLang get() = toLang
    val targetLanguage get() = toLang
    val source get() = recordMode
    val diarization get() = enableSpeakerDiarization
}
