/*
 * A ConstraintLayout whose height is forced to its measured width times factor. The factor comes
 * from the SquareView styleable attribute or from setFactor. For example, a width of 300 px with
 * factor 0.5 gives an exact height of 150 px.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlelio.translate.R

class SquareConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Ratio of height to width; the default 1 gives a square.
     */
    private var factor = 1f

    fun setFactor(factor: Float) {
        this.factor = factor
        // Remeasures so the new ratio takes effect.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Records the width first so measuredWidth can be read to build the EXACTLY height spec
        // passed to super.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((measuredWidth * factor).toInt(), MeasureSpec.EXACTLY))
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SquareView)

        val n = ta.indexCount
        for (i : Int in 0 until n) {
            val attr = ta.getIndex(i)

            when(attr) {
                R.styleable.SquareView_factor -> factor = ta.getFloat(attr, factor)
            }
        }
        // The typed array must be recycled after reading.
        ta.recycle()
    }
}
