/*
 * The tabs of a transcript's detail screen: the original text, its translation, the two side by
 * side, and the AI summary.
 */
package unnamed

enum class TextMode {
    ORIGIN,
    TRANSLATE,
    COMPARE,
    SUMMARY
}
