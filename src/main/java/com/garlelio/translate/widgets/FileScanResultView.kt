/*
 * The page preview of the scan result screen: an image view that fits the whole filtered page
 * inside itself, keeping its proportions, and outlines the page so a white page stays visible on
 * a light background.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.garlelio.translate.R

class FileScanResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.scan_page_border)
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = drawable ?: return
        val bounds = RectF(0f, 0f, page.intrinsicWidth.toFloat(), page.intrinsicHeight.toFloat())
        imageMatrix.mapRect(bounds)
        bounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRect(bounds, borderPaint)
    }
}
