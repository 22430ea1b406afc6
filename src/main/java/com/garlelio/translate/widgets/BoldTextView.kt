/*
 * A TextView whose glyphs are drawn bold by the paint itself (fake bold), so any font, including
 * CJK faces without a bold weight, reads as bold. Titles, buttons and labels across the app use
 * it in place of a plain TextView.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        paint.isFakeBoldText = true
    }
}
