/*
 * Draws a crop overlay. It dims the whole view, erases a see-through window at the crop rectangle,
 * centres a "+" mark in that window's row, and outlines the window's four corners with short white
 * strokes. The rectangle is set only through setCropRect; until then it is an empty RectF at the
 * origin.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.garlelio.translate.R

class CropWordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var cropRect = RectF()
    /**
     * Length in pixels of each arm of a corner mark.
     */
    private val cornerSize = resources.getDimensionPixelSize(R.dimen.crop_rect_corner_size)

    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        strokeWidth = resources.getDimensionPixelSize(R.dimen.crop_rect_corner_width).toFloat()
        style = Paint.Style.STROKE
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景
        canvas.drawPaint(Paint().apply {
            // The default Paint colour is black, so alpha 140 of 255 paints a translucent dark
            // layer over the entire canvas.
            alpha = 140
        })
        // 绘制透明区域
        val mBeginPainit = Paint().apply {
            // CLEAR erases whatever lies under the rectangle, including the dim layer just drawn.
            // The dim must therefore be painted first.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            this.style = Paint.Style.FILL
            this.color = Color.WHITE
        }
        val mBorderPaint = Paint().apply {
            this.style = Paint.Style.STROKE
            this.color = Color.TRANSPARENT// 边框颜色
            this.strokeWidth = 4f// 边框宽度
        }

        val top = cropRect.top;
        val left = cropRect.left;
        val bottom = cropRect.bottom;
        val right = cropRect.right;

        val rectf = RectF(left, top, right, bottom)
        canvas.drawRect(rectf, mBeginPainit)
        canvas.drawRect(rectf, mBorderPaint)


        val word = Paint().apply {
            this.color = Color.WHITE
            this.textSize = 50f // 设置文字大小

        }

        val textRect = Rect()
        word.getTextBounds("+", 0, 1, textRect)
        // x centres the glyph across the whole view width, not across the crop rectangle.
        val x = (width - textRect.width()) / 2f
        // drawText places the baseline at y, so half the glyph height is added below the centre.
        // For top 100, bottom 300 and glyph height 36, y = 100 + 236 / 2 = 218.
        val y = top + (bottom - top + textRect.height()) / 2
        canvas.drawText("+", x, y.toFloat(), word)

        // 绘制四个角的边框


        // 四个角的直线
        // 绘制左上角

        canvas.drawLine(rectf.left - 0f, rectf.top, rectf.left + cornerSize, rectf.top, borderPaint)
        // Each corner gets two strokes of cornerSize pixels, one along the horizontal edge and one
        // along the vertical edge, both pointing inward from the corner point.
        canvas.drawLine(rectf.left, rectf.top, rectf.left, rectf.top + cornerSize, borderPaint)

        // 绘制右上角
        canvas.drawLine(rectf.right + 0f, rectf.top, rectf.right - cornerSize, rectf.top, borderPaint)
        canvas.drawLine(rectf.right, rectf.top, rectf.right, rectf.top + cornerSize, borderPaint)

        // 绘制左下角
        canvas.drawLine(rectf.left, rectf.bottom, rectf.left, rectf.bottom - cornerSize, borderPaint)
        canvas.drawLine(rectf.left - 0f, rectf.bottom, rectf.left + cornerSize, rectf.bottom, borderPaint)

        // 绘制右下角
        canvas.drawLine(rectf.right + 0f, rectf.bottom, rectf.right - cornerSize, rectf.bottom, borderPaint)
        canvas.drawLine(rectf.right, rectf.bottom, rectf.right, rectf.bottom - cornerSize, borderPaint)
    }

    // 设置裁剪框坐标
    fun setCropRect(rect: RectF) {
        // The caller's RectF is kept by reference and no invalidate is requested, so changes
        // appear on the next redraw.
        cropRect = rect
    }

}
