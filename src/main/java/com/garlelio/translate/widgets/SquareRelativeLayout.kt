/*
 * A RelativeLayout measured with its height equal to its width times factor. For example, a width
 * of 400 px with factor 0.25 gives a height of 100 px.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout : RelativeLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Setting the value triggers a new measure pass with the new ratio.
     */
    private var factor = 1f

    fun setFactor(factor: Float) {
        this.factor = factor
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width spec yields width 0, which makes the height 0 as well.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((measuredWidth * factor).toInt(), MeasureSpec.EXACTLY))
    }
}
