/*
 * Runs on-device text recognition over camera frames and posts the recognized text to a MutableLiveData.
 * analyze drops frames while inactive or busy and converts the YUV image to an ARGB bitmap. It
 * maps cropRect from preview coordinates into the frame, crops and rotates that region upright,
 * and passes it to a shared MLTextAnalyzer kept in MlTextAnalyzerHolder. Text is posted only when
 * it is non-empty after filtering and differs from the previous result. A change in language, set
 * through setLanguage2, makes the shared analyzer get rebuilt.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLTextAnalyzer
import com.garlelio.translate.MyApplication

/**
 * 通过MLTextAnalyzer  翻译实时场景下的帧图片.
 */
class OcrFrameAnalyzer
/**
 * 构造函数
 *
 * @param context    应用上下文信息
 * @param lifecycle  应用生命周期
 * @param resultData 结果数据
 * @param cropRect   分析区域相对预览的位置
 * @param width      预览宽度。为0时跳过识别。
 * @param height     预览高度。为0时跳过识别。
 */(context: Context, lifecycle: androidx.lifecycle.Lifecycle,
                                                                                                                               private val resultData: MutableLiveData<String>,
                                                                                                                               private val cropRect: RectF,
                                                                                                                               private val width: Int,
                                                                                                                               private val height: Int) : ImageAnalysis.Analyzer {
    // Starts as "en", and setLanguage2 falls back to "en" whenever its mapping yields an empty
    // code.
    private var language = "en"
    // Holds the last frame that passed every check and reached recognition.
    private var lastFrame: ImageProxy? = null
    // Filtered text of the previous recognition, compared against each new result so that repeats
    // are not posted.
    private var lastText: String? = null
    // Both flags are set by callers: a frame is analyzed only while active is true and busy is
    // false, and analyze itself never changes busy.
    var active = false
    var busy = false


    override fun analyze(frame: ImageProxy) {
        // Each early exit closes the frame, and these checks run before any pixel copy, so dropped
        // frames cost no conversion work.
        if (frame.image == null || busy || !active) {
            frame.close()
            return
        }
        val image = frame.image!!

        val reference = frame.imageInfo
        val rotation = reference.rotationDegrees
        // width is the divisor of both scale factors below, so a zero preview dimension ends
        // analysis before any conversion.
        if (width == 0 || height == 0) {
            frame.close()
            return
        }

        // 将YUV_420_888帧转换为ARGB位图
        require(image.format == 35) { "Unsupported image format ${image.format}" }
        // Each plane buffer is copied whole into a byte array and then rewound to position zero.
        val planes = image.planes
        val planeBytes = ArrayList<ByteArray>(planes.size)
        for (plane in planes) {
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)
            buffer.rewind()
            planeBytes.add(bytes)
        }
        // Chroma is subsampled two by two: one U and V pair serves each 2x2 block of luma, and
        // plane 2 is indexed with plane 1's row and pixel strides.
        val yRowStride = planes[0].rowStride
        val uvRowStride = planes[1].rowStride
        val uvPixelStride = planes[1].pixelStride
        val imageWidth = image.width
        val imageHeight = image.height
        val argb = IntArray(imageWidth * imageHeight)
        val range = FrameBitmapConverter.channelRange
        var index = 0
        for (y in 0 until imageHeight) {
            val yRowOffset = yRowStride * y
            val uvRowOffset = (y shr 1) * uvRowStride
            for (x in 0 until imageWidth) {
                val yValue = planeBytes[0][yRowOffset + x].toInt() and 0xff
                // Example: at x 5, y 3 with uvRowStride 320 and uvPixelStride 2, the chroma offset
                // is 2*2 + 1*320 = 324.
                val uvOffset = (x shr 1) * uvPixelStride + uvRowOffset
                val uValue = planeBytes[1][uvOffset].toInt() and 0xff
                val vValue = planeBytes[2][uvOffset].toInt() and 0xff
                // 定点数 YUV -> RGB
                val yScaled = (yValue - 16).coerceAtLeast(0) * 1192
                val u = uValue - 128
                val v = vValue - 128
                // Sums are in units of 1/1024: each channel is clamped to channelRange, shifted
                // right by 10 and masked to 0..255. Example: Y 16 with U and V 128 gives yScaled 0
                // and u = v = 0, so all three sums are 0 before clamping.
                val r = (v * 1634 + yScaled).coerceIn(range) shr 10 and 0xff
                val g = (yScaled - v * 833 - u * 400).coerceIn(range) shr 10 and 0xff
                val b = (u * 2066 + yScaled).coerceIn(range) shr 10 and 0xff
                // Packs opaque alpha with r, g and b into one ARGB_8888 int in row-major order,
                // matching setPixels with stride imageWidth.
                argb[index] = b or ((r shl 16) or 0xff000000.toInt() or (g shl 8))
                index++
            }
        }
        val frameBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        frameBitmap.setPixels(argb, 0, imageWidth, 0, 0, imageWidth, imageHeight)
        val frameRect = Rect(0, 0, image.width, image.height)

        // For 90 or 270 the crop's y feeds the frame rect's horizontal edges and its x feeds the
        // vertical ones, scaled by image.height / width. Example: height 480 and width 1080 give
        // rate 0.444; a 900x300 crop centred at (540, 300) yields the frame rect (66, 40, 199,
        // 440).
        if (rotation == 90 || rotation == 270) {
            val rate: Float = image.height.toFloat() / width
            val centreY = cropRect.centerY() * rate
            val centreX = cropRect.centerX() * rate
            val halfHeight = cropRect.height() * rate
            val halfWidth = cropRect.width() * rate
            val startY = (centreY - halfHeight / 2).toInt()
            val startX = (centreX - halfWidth / 2).toInt()
            // The indexed assignment calls Rect.set(left, top, right, bottom).
            frameRect[
                startY,
                startX,
                halfHeight.toInt() + startY] = halfWidth.toInt() + startX
        } else {
            // Otherwise every crop edge is scaled by image.width / width.
            val rate: Float = image.width.toFloat() / width
            frameRect[
                (cropRect.left * rate).toInt(),
                (cropRect.top * rate).toInt(),
                (cropRect.right * rate).toInt()] = (cropRect.bottom * rate).toInt()
        }


        lastFrame = frame

        // 进行ocr识别
        var sourceText: String? = null
        var filterText: String? = null
        val m = Matrix()
        m.preRotate(rotation.toFloat())
        // Crops frameRect and rotates it by rotationDegrees in one step; frameRect must lie inside
        // the frame, or createBitmap throws IllegalArgumentException outside the try below.
        val tmp = Bitmap.createBitmap(
            frameBitmap,
            frameRect.left,
            frameRect.top,
            frameRect.width(),
            frameRect.height(),
            m,
            true
        )
        //**************** 文字检测 **********************************
        // 创建文本行分析器，语言变化时重新创建
        if (MlTextAnalyzerHolder.instance == null) {
            // Double-checked creation keeps a single holder shared by every OcrFrameAnalyzer
            // instance.
            synchronized(MlTextAnalyzerHolder::class.java) {
                if (MlTextAnalyzerHolder.instance == null) {
                    MlTextAnalyzerHolder.instance = MlTextAnalyzerHolder()
                }
            }
        }
        val holder = MlTextAnalyzerHolder.instance!!
        val lang = language
        // The shared analyzer is stopped and recreated only when the requested language differs
        // from the holder's, so a language change on one instance also affects the others.
        if (!TextUtils.equals(holder.language, lang)) {
            LogUtils.d("strReslang=$lang")
            holder.analyzer?.stop()
            val applicationContext = MyApplication.appProvider.get().applicationContext
            holder.analyzer = MLTextAnalyzer.Factory(applicationContext).setLocalOCRMode(1).setLanguage(lang)
                .create()
            holder.language = lang
        }

        LogUtils.d("start recognize")
        val startTime = System.currentTimeMillis()
        try {
            val analyzer: MLTextAnalyzer = holder.analyzer!!
            val frame2 = MLFrame.fromBitmap(tmp)
            val azalyseFrame = analyzer.analyseFrame(frame2)
            // A null or empty result gives empty text; otherwise the text blocks are joined in
            // index order with no separator.
            if (null == azalyseFrame || azalyseFrame.size() == 0) {
                sourceText = ""
            } else {
                val sb = StringBuilder()
                for (i in 0 until azalyseFrame.size()) {
                    val key = azalyseFrame.keyAt(i)
                    val value = azalyseFrame.valueAt(i).stringValue
                    sb.append(value)
                }
                sourceText = sb.toString()
            }
            LogUtils.d("analyseFrame =$sourceText time=${System.currentTimeMillis() - startTime}")
        } catch (e: Exception) {
            // Any recognition failure, including a missing analyzer, leaves sourceText null, which
            // the checks below treat as empty.
            LogUtils.e("analyseFrame error time=${System.currentTimeMillis() - startTime}",e)
            sourceText = null
        }
        if (!TextUtils.isEmpty(sourceText)) {
            // Removes characters from U+FF00 to U+FFFF, ASCII punctuation, whitespace and digits,
            // so "Hello, 123!" becomes "Hello" and a frame with only numbers counts as empty.
            filterText = sourceText!!.replace("[\\uFF00-\\uFFFF\\p{Punct}\\s\\d]".toRegex(), "")
        }
        LogUtils.d("source=$sourceText filter=$filterText")

        // 过滤后的文字为空或与上次相同时不回调结果
        if (TextUtils.isEmpty(filterText)) {
            frame.close()
        } else {
            // Only a changed filtered text is posted, and the value posted is the unfiltered
            // sourceText; in that case the frame is closed after posting.
            if (TextUtils.equals(lastText, filterText)) {
                frame.close()
            } else {
                resultData.postValue(sourceText)
                frame.close()
            }
        }
        // Updated even for empty results, so the same text reappearing after a blank frame is
        // posted again.
        lastText = filterText
    }

    /**
     * 设置语言
     *
     * @param language 语言.
     */
    fun setLanguage2(language: String) {
        // Unknown keys map to null, orEmpty turns that into an empty string, and the next check
        // replaces it with "en".
        this.language = OcrLanguageMapper.baiduToHwOcr.get(language).orEmpty()
        if (TextUtils.isEmpty(this.language)) {
            this.language = "en"
        }
    }

    companion object

}
