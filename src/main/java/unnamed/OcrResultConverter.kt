/*
 * Converts OCR output into LineWordsOcrBean lists. fromOcrResult walks each region: a region with
 * empty text yields one bean per line that has a translation, while a region with text becomes a
 * single merged bean translated by that text. Both paths go through addLineWords, which parses
 * comma-separated quad corners, derives an axis-aligned Rect by rotation through toRect, a tilt
 * angle and an ARGB color string. joinTexts puts the bean texts back together, one per line.
 */
package unnamed

import android.graphics.Rect
import android.text.TextUtils
import com.garlelio.translate.data.beans.OcrResult
import com.garlelio.translate.recognition.model.LineWordsOcrBean
import com.garlelio.translate.recognition.model.OcrYDRespone
import kotlin.math.atan2

object OcrResultConverter {

    /**
     * @param boundingBox 格式 x1,y1,x2,y2,x3,y3,x4,y4
     * @param colorText 格式 (232,231,231)，括号,逗号,括号内可能有空格
     * @param wordBoundingBox 格式 x1,y1,x2,y2,x3,y3,x4,y4
     */
    @JvmStatic
    fun addLineWords(
        result: ArrayList<LineWordsOcrBean>,
        text: String,
        trans: String?,
        boundingBox: String,
        lineHeight: Int,
        colorText: String?,
        wordBoundingBox: String?,
        rotation: Int,
        fromLang: String?,
        toLang: String?,
    ) {

        // At least eight comma-separated integers are required. Fewer parts throw
        // IndexOutOfBoundsException, and space-padded or non-numeric parts throw
        // NumberFormatException; neither is caught here.
        val items = boundingBox.split(",")
        val p1x = items[0].toInt()
        val p1y = items[1].toInt()
        val p2x = items[2].toInt()
        val p2y = items[3].toInt()
        val p3x = items[4].toInt()
        val p3y = items[5].toInt()
        val p4x = items[6].toInt()
        val p4y = items[7].toInt()

        val lineWord = LineWordsOcrBean().apply {
            this.texts = text
            this.fromLang = fromLang
            this.toLang = toLang

            this.point1 = intArrayOf(p1x, p1y)
            this.point2 = intArrayOf(p2x, p2y)
            this.point3 = intArrayOf(p3x, p3y)
            this.point4 = intArrayOf(p4x, p4y)

            this.rect = toRect(point1, point2, point3, point4, rotation)
            this.lineHeight = lineHeight
            this.rotation = rotation
            this.trans = trans
            // Degrees of the p1-to-p2 edge from atan2(dy, dx). For example, p1=(0,0) and
            // p2=(10,10) give 45, and a horizontal edge gives 0.
            this.rotateAngle = Math.toDegrees(
                atan2(
                    (point2[1] - point1[1]).toDouble(),
                    (point2[0] - point1[0]).toDouble()
                )
            ).toFloat()

            // Only the Rect of the word box is kept, computed with the line's rotation; these
            // local coordinates shadow the outer ones.
            if (!wordBoundingBox.isNullOrEmpty()) {
                val items = wordBoundingBox.split(",")
                val p1x = items[0].toInt()
                val p1y = items[1].toInt()
                val p2x = items[2].toInt()
                val p2y = items[3].toInt()
                val p3x = items[4].toInt()
                val p3y = items[5].toInt()
                val p4x = items[6].toInt()
                val p4y = items[7].toInt()
                this.wordRect = toRect(
                    intArrayOf(p1x, p1y),
                    intArrayOf(p2x, p2y),
                    intArrayOf(p3x, p3y),
                    intArrayOf(p4x, p4y),
                    rotation
                )
            }

            if (!colorText.isNullOrEmpty()) {
                try {
                    // Parentheses and all whitespace are stripped, so "(232, 231, 231)" becomes
                    // "232,231,231", and exactly three parts must remain.
                    val cleanedStr = colorText.replace("[()\\s]".toRegex(), "")
                    val rgb = cleanedStr.split(",").dropLastWhile { it.isEmpty() }
                    if (rgb.size != 3) {
                        throw IllegalArgumentException("颜色格式不正确")
                    }

                    val r = rgb[0].toInt()
                    val g = rgb[1].toInt()
                    val b = rgb[2].toInt()

                    // Opaque #AARRGGBB string: 232,231,231 gives #FFE8E7E7.
                    this.color = String.format("#FF%02X%02X%02X", r, g, b)
                } catch (e: Exception) {
                    // A failed color parse only nulls the color; the bean is still built and
                    // added.
                    e.printStackTrace()
                    this.color = null
                }
            }
        }
        result.add(lineWord)
    }

    @JvmStatic
    fun joinTexts(bs: ArrayList<LineWordsOcrBean>): String {
        val sb = StringBuilder()
        for (b in bs) {
            // Every text is followed by a newline, so the result ends with one; an empty list
            // gives "".
            sb.append(b.texts).append("\n")
        }
        return sb.toString()
    }

    @JvmStatic
    fun fromOcrResult(
        ocr: OcrResult,
        toLang: String
    ): ArrayList<LineWordsOcrBean> {
        val texts = ArrayList<LineWordsOcrBean>()
        // Null regions produce an empty list.
        ocr.regions?.forEach { region ->
            val lines = region.lines
            // The double negation reduces to isEmpty(region.text), so regions without their own
            // text are handled line by line.
            if (!TextUtils.isEmpty(region.text).not()) {
                // Lines with empty transText are skipped. Each line uses its own box and height
                // plus the region's color, rotation and language.
                lines.forEach { line ->
                    if (!TextUtils.isEmpty(line.transText)) {
                        addLineWords(
                            result = texts,
                            text = line.text,
                            trans = line.transText,
                            boundingBox = line.boundingBox,
                            lineHeight = line.textHeight,
                            colorText = region.color,
                            wordBoundingBox = line.words.getOrNull(0)?.boundingBox,
                            rotation = region.rotation,
                            fromLang = region.detectedSourceLanguage,
                            toLang = toLang
                        )
                    }
                }
            } else {
                // 区域文本作为译文，所有行合并为一条，行高取平均值
                var lineHeight = 0
                val text = StringBuilder()
                lines.forEach { line ->
                    text.append(line.text)
                    lineHeight += line.textHeight
                }
                // The summed height is averaged and then truncated: heights 20 and 25 give 22.
                // With no lines, 0f/0 is NaN, and NaN.toInt() is 0.
                lineHeight = (lineHeight.toFloat() / lines.size).toInt()
                // Line texts are joined without separators. The box is the region's, and the word
                // box comes from the first word of the first line, if any.
                addLineWords(
                    result = texts,
                    text = text.toString(),
                    trans = region.text,
                    boundingBox = region.boundingBox,
                    lineHeight = lineHeight,
                    colorText = region.color,
                    wordBoundingBox = lines.getOrNull(0)?.words?.getOrNull(0)?.boundingBox,
                    rotation = region.rotation,
                    fromLang = region.detectedSourceLanguage,
                    toLang = toLang
                )
            }
        }
        return texts
    }

    /**
     * @return Rect 对象（左上角与右下角坐标）
     */
    @JvmStatic
    fun toRect(
        p1: IntArray,
        p2: IntArray,
        p3: IntArray,
        p4: IntArray,
        rotation: Int,
    ): Rect {
        // Every point must be [x, y], or IllegalArgumentException is thrown.
        require(listOf(p1, p2, p3, p4).all { it.size == 2 }) {
            "每个点必须是 IntArray[2]，表示 [x, y]"
        }

        return when (rotation) {
            // p2 is the top-left corner here. For p1=(10,50), p2=(10,20), p4=(40,50) this gives
            // Rect(10,20,40,50).
            90 -> {
                val x = p2[0]
                val y = p2[1]
                val w = p4[0] - p1[0]
                val h = p1[1] - p2[1]
                Rect(x, y, x + w, y + h)
            }

            // p3 is the top-left corner; width is p1.x-p2.x and height is p1.y-p4.y.
            180 -> Rect(
                p3[0], p3[1],
                p3[0] + (p1[0] - p2[0]),
                p3[1] + (p1[1] - p4[1])
            )

            // p4 is the top-left corner; width is p1.x-p4.x and height is p2.y-p1.y.
            270 -> {
                val x = p4[0]
                val y = p4[1]
                val w = p1[0] - p4[0]
                val h = p2[1] - p1[1]
                Rect(x, y, x + w, y + h)
            }

            else -> {
                // Covers 0 and every other value, including angles that are not right angles. Left
                // and top come from p1, right from p2 and bottom from p4, so p1=(10,20),
                // p2=(40,20), p4=(10,50) gives Rect(10,20,40,50).
                Rect(p1[0], p1[1], p2[0], p4[1])
            }
        }
    }

}
