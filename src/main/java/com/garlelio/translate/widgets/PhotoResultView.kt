/*
 * Shows a photo with its recognised text lines laid over it. Each line (a LineWordsOcrBean, whose
 * four corners are in the photo's pixels) is mapped through the image matrix onto the view. In
 * translate mode a line is covered with its own background colour (or a light cover) and the
 * translation is written into it, turned to the line's angle; in OCR mode (isOcr) only the line's
 * outline is drawn. A tap inside a line selects and outlines it and hands it to the point-click
 * listener (null when the tap hits no line); tapping the selected line again is passed on only
 * when reSingleClick is set.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.garlelio.translate.R
import com.garlelio.translate.recognition.model.LineWordsOcrBean
import kotlin.math.hypot
import kotlin.math.max

class PhotoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Draw only the outlines of the lines, not covers and translations. */
    var isOcr = false

    /** Report a tap on the already selected line again. */
    var reSingleClick = false

    private var translate = false
    private var points: List<LineWordsOcrBean> = emptyList()
    private var selected: LineWordsOcrBean? = null
    private var pointClickListener: ((LineWordsOcrBean?) -> Unit)? = null

    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 1.5f
        color = ContextCompat.getColor(context, R.color.photo_result_outline)
    }
    private val selectedPaint = Paint(outlinePaint).apply {
        strokeWidth = resources.displayMetrics.density * 2.5f
        color = ContextCompat.getColor(context, R.color.photo_result_selected)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap(e.x, e.y)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setTranslate(translate: Boolean) {
        this.translate = translate
        invalidate()
    }

    fun setPoints(points: List<LineWordsOcrBean>?) {
        this.points = points ?: emptyList()
        selected = null
        invalidate()
    }

    fun setOnPointClickListener(listener: ((LineWordsOcrBean?) -> Unit)?) {
        pointClickListener = listener
    }

    /** The line that contains the view point (x, y), or null. */
    fun findLineAt(x: Float, y: Float): LineWordsOcrBean? {
        if (drawable == null) return null
        val bounds = RectF()
        for (line in points.asReversed()) {
            val path = linePath(line)
            path.computeBounds(bounds, true)
            val region = Region()
            region.setPath(path, Region(bounds.left.toInt() - 1, bounds.top.toInt() - 1, bounds.right.toInt() + 1, bounds.bottom.toInt() + 1))
            if (region.contains(x.toInt(), y.toInt())) return line
        }
        return null
    }

    private fun onTap(x: Float, y: Float) {
        val line = findLineAt(x, y)
        if (line != null && line === selected && !reSingleClick) return
        selected = line
        invalidate()
        pointClickListener?.invoke(line)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (points.isEmpty()) return super.onTouchEvent(event)
        return gestureDetector.onTouchEvent(event)
    }

    private fun mapped(line: LineWordsOcrBean): FloatArray {
        val pts = floatArrayOf(
            line.point1[0].toFloat(), line.point1[1].toFloat(),
            line.point2[0].toFloat(), line.point2[1].toFloat(),
            line.point3[0].toFloat(), line.point3[1].toFloat(),
            line.point4[0].toFloat(), line.point4[1].toFloat()
        )
        val matrix = Matrix(imageMatrix)
        matrix.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        matrix.mapPoints(pts)
        return pts
    }

    private fun linePath(line: LineWordsOcrBean): Path {
        val p = mapped(line)
        return Path().apply {
            moveTo(p[0], p[1])
            lineTo(p[2], p[3])
            lineTo(p[4], p[5])
            lineTo(p[6], p[7])
            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable == null) return
        for (line in points) {
            val path = linePath(line)
            if (translate && !isOcr) {
                coverPaint.color = parseColor(line.color)
                canvas.drawPath(path, coverPaint)
                drawTranslation(canvas, line)
            } else {
                canvas.drawPath(path, outlinePaint)
            }
            if (line === selected) canvas.drawPath(path, selectedPaint)
        }
    }

    private fun drawTranslation(canvas: Canvas, line: LineWordsOcrBean) {
        val text = line.trans ?: return
        if (text.isEmpty()) return
        val p = mapped(line)
        val width = hypot(p[2] - p[0], p[3] - p[1])
        val height = hypot(p[6] - p[0], p[7] - p[1])
        if (width < 1f || height < 1f) return
        // The text fills the line's height, then shrinks until it fits the line's length.
        textPaint.textSize = height * 0.8f
        val measured = textPaint.measureText(text)
        if (measured > width) textPaint.textSize = max(1f, textPaint.textSize * width / measured)
        textPaint.color = contrastColor(coverPaint.color)
        canvas.save()
        canvas.translate(p[0], p[1])
        canvas.rotate(line.rotateAngle)
        val fm = textPaint.fontMetrics
        canvas.drawText(text, 0f, (height - fm.bottom - fm.top) / 2f, textPaint)
        canvas.restore()
    }

    private fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return ContextCompat.getColor(context, R.color.photo_result_cover)
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            ContextCompat.getColor(context, R.color.photo_result_cover)
        }
    }

    private fun contrastColor(background: Int): Int {
        val luminance = 0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)
        return if (luminance > 140) Color.BLACK else Color.WHITE
    }
}
