/*
 * Maps the app's language codes (Baidu's, as the language lists use them) to the language codes
 * of the on-device text recognizer (HMS ML Kit OCR). Codes without an entry map to null.
 */
package unnamed

object OcrLanguageMapper {
    val baiduToHwOcr: Map<String, String> = mapOf(
        "zh" to "zh", "cht" to "zh", "en" to "en", "jp" to "ja", "kor" to "ko", "fra" to "fr",
        "spa" to "es", "pt" to "pt", "it" to "it", "de" to "de", "ru" to "ru"
    )
}
