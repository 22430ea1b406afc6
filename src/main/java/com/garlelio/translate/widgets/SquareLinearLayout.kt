/*
 * A LinearLayout whose height is its measured width times factor. For example, a width of 200 px
 * with factor 1.5 gives a height of 300 px.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SquareLinearLayout : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Changing the ratio triggers a new layout.
     */
    private var factor = 1f

    fun setFactor(factor: Float) {
        this.factor = factor
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec first, so measuredWidth is set before the exact height
        // is computed.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((measuredWidth * factor).toInt(), MeasureSpec.EXACTLY))
    }
}
