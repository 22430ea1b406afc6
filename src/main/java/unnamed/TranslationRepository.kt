/*
 * Suspending fetches for language-pair, text and audio translation, each returning an untyped,
 * nullable result.
 */
package unnamed

interface TranslationRepository {
    suspend fun fetchTranslation(sourceLang: String, targetLang: String, textSize: Int): Any?
    suspend fun fetchTextTrans(params: LinkedHashMap<String, String>): Any?
    suspend fun fetchAudioTrans(params: LinkedHashMap<String, String>): Any?
}
