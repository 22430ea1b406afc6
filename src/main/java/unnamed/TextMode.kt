/*
 * The tabs of the transcript detail screen, each with the title its chip shows: the original
 * text, the translation, both compared, and the AI summary.
 */
package unnamed

enum class TextMode(val title: String) {
    ORIGIN("原文"),
    TRANSLATE("译文"),
    COMPARE("对照"),
    SUMMARY("AI总结")
}
