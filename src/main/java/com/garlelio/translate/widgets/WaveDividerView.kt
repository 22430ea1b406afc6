/*
 * Draws a sine wave across the view with a gradient fill beneath it, and scrolls the wave sideways
 * once startAnimation runs. onSizeChanged sets the baseline to mid-height and rebuilds the
 * gradient for the new height. Each animator tick stores a new phase and invalidates the view, and
 * onDraw rebuilds the whole path from that phase.
 */
package com.garlelio.translate.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * 옆으로 이동하는 파란 사인파.
 *
 * 배경은 불투명 흰색, 사인파 아래 영역은 약한 파란 그라디언트, 선은 #2F6BFF.
 */
class WaveDividerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Peak offset from the baseline in pixels, for example 12 px at density 2.
     */
    private val amplitude = 6 * resources.displayMetrics.density
    private var baseline = 0f
    /**
     * One full cycle spans 200 dp, and phase animates over exactly this range.
     */
    private val wavelength = 200 * resources.displayMetrics.density

    private var phase = 0f
    var animator: ValueAnimator? = null

    private val wavePath = Path()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2F6BFF")
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the height, so the wave is centred vertically.
        baseline = h * 0.5f
        // The gradient depends on the view height, so it is rebuilt here; it runs from the
        // baseline down to the bottom edge.
        fillPaint.shader = LinearGradient(
                0f, baseline, 0f, h.toFloat(),
                Color.parseColor("#DDE7FF"), Color.WHITE, Shader.TileMode.CLAMP)
    }

    fun startAnimation() {
        // Cancels any running animator, so repeated calls do not stack animators.
        animator?.cancel()
        // Shifts the wave by one wavelength every 2 s; jumping back to 0 shows no seam because the
        // sine repeats over one wavelength.
        animator = ValueAnimator.ofFloat(0f, wavelength).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                phase = anim.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawColor(Color.WHITE)

        val w = width
        wavePath.reset()
        var first = true
        var x = 0
        while (x <= w) {
            // With phase at a quarter wavelength and x = 0, the sine is 1, so y = baseline +
            // amplitude, which lies below the baseline in screen coordinates.
            val y = baseline + amplitude * sin((phase + x) * 2f * PI / wavelength).toFloat()
            if (first) {
                wavePath.moveTo(x.toFloat(), y)
                first = false
            } else {
                wavePath.lineTo(x.toFloat(), y)
            }
            // Samples every 5 px; when the width is not a multiple of 5, the last point falls
            // short of the right edge.
            x += 5
        }

        // Copies the curve and closes it through the bottom corners so the fill covers the area
        // under the wave; the stroke is drawn afterwards so it stays on top.
        val fillPath = Path(wavePath).apply {
            lineTo(w.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            close()
        }
        canvas.drawPath(fillPath, fillPaint)
        canvas.drawPath(wavePath, strokePaint)
    }
}
