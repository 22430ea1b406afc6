/*
 * The live level display of the press-to-talk button: a row of vertical bars, one per value of the
 * recorder's FFT data (setWaveData), mirrored about the view's middle line. The middle line
 * (centerY) and the height of one level step (unitHeight, a 64th of the view height) are kept on
 * the class, measured once the view has its size, so every AudioView draws to the same scale.
 */
package com.garlelio.translate.widgets.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * The latest FFT magnitudes (0..127 each); null until the recorder sends its first frame.
     */
    var waveData: ByteArray? = null
        private set

    fun setWaveData(data: ByteArray) {
        waveData = data
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Measured after layout, as a posted step: a height of 640 gives centerY 320 and unitHeight 10.
        post {
            centerY = height / 2
            unitHeight = height / 64
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = waveData ?: return
        if (data.isEmpty() || width == 0) return
        val slot = width.toFloat() / data.size
        val barWidth = max(1f, slot * 0.6f)
        val mid = if (centerY > 0) centerY.toFloat() else height / 2f
        val unit = if (unitHeight > 0) unitHeight.toFloat() else height / 64f
        for (i in data.indices) {
            // A magnitude of 127 reaches the top and bottom edges; silence keeps a one-step stub.
            val half = min(mid, max(unit / 2, abs(data[i].toInt()) * unit / 4f))
            val left = i * slot + (slot - barWidth) / 2
            canvas.drawRect(left, mid - half, left + barWidth, mid + half, barPaint)
        }
    }

    companion object {
        @JvmStatic
        var centerY = 0

        @JvmStatic
        var unitHeight = 0
    }
}
