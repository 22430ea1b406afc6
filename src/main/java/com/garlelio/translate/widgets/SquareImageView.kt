/*
 * An image view measured with its height set to its width times factor. For example, factor 1 at a
 * width of 240 px gives a height of 240 px.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {
    /**
     * The nullable context is force-unwrapped, so passing null throws NullPointerException.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    var factor = 1f
        set(factor) {
            field = factor
            // Setting the value triggers a new measure pass.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED, so
        // the derived height is then 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((measuredWidth * factor).toInt(), MeasureSpec.EXACTLY))
    }
}
